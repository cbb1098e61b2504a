/*
 * Base for modal confirm dialogs assembled in code: builder() lays out an optional title, the
 * subclass's content() view and a button row inside a white panel. The setters fill that layout,
 * so builder() must be called before setTitle, the button setters and show. The positive button
 * closes the dialog and calls its listener only when the subclass's onConfirm() returns true. The
 * negative button always closes the dialog and then calls its listener.
 */
package com.tortalix.pregnancyandroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;

/**
 * 带标题、内容和确定/取消按钮的对话框基类；确定时onConfirm返回true才关闭
 */
public abstract class ConfirmDialog {

    protected Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private LinearLayout llButtons;

    protected ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * 对话框中间的输入视图
     */
    protected abstract View content();

    /**
     * 点击确定，返回true时关闭对话框
     */
    protected abstract boolean onConfirm();

    public ConfirmDialog builder() {
        int pad = (int) (context.getResources().getDisplayMetrics().density * 15);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ll.setPadding(pad, pad, pad, 0);
        // Minimum width is 85% of the screen width, e.g. 918 px on a 1080-px screen; the 15 dp
        // padding applies to the top and sides only.
        ll.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85));
        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        // The title stays hidden and takes no space until setTitle is called.
        tvTitle.setVisibility(View.GONE);
        ll.addView(tvTitle);
        // content() runs here, not in the constructor, so subclass fields assigned after
        // super(context) are already set.
        ll.addView(content());
        llButtons = new LinearLayout(context);
        ll.addView(llButtons);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(ll);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, final View.OnClickListener listener) {
        addButton(text, -1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirm()) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            }
        });
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, final View.OnClickListener listener) {
        addButton(text, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
        return this;
    }

    private TextView addButton(String text, int index) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(context.getResources().getColor(R.color.actionsheet_blue));
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (context.getResources().getDisplayMetrics().density * 12);
        tv.setPadding(0, pad, 0, pad);
        // Index -1 appends and 0 inserts first, so the negative button sits left of the positive
        // one whichever is added first. Width 0 with weight 1 gives each button an equal share.
        llButtons.addView(tv, index, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public void show() {
        dialog.show();
    }
}
