/*
 * Builds a bottom-anchored option sheet in code: builder() creates the dialog, a vertical
 * container in the bg_gray color, an inner list for options and a trailing cancel row.
 * addSheetItem then appends rows numbered from 1 in the order they are added. builder() must run
 * first, because setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use the
 * dialog or list it creates. Tapping an option reports its number and closes the sheet, while
 * cancel only closes it.
 */
package com.tortalix.pregnancyandroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;

/**
 * 底部弹出的选项菜单：逐项addSheetItem，最下方为取消；点击项时回调其序号（从1开始）
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    private LinearLayout llItems;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
        llItems = new LinearLayout(context);
        llItems.setOrientation(LinearLayout.VERTICAL);
        ll.addView(llItems);
        // The 10-pixel top margin on the cancel row lets the container background show as a gap
        // between the options and cancel; the cast holds because item() installs
        // LinearLayout.LayoutParams.
        TextView cancel = item("取消", SheetItemColor.Blue.getName());
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = 10;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(cancel);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(ll);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number comes from how many rows exist already: the first option gets 1 and the third
        // gets 3. Rows are never removed, so the numbers stay fixed.
        final int which = llItems.getChildCount() + 1;
        // A null color falls back to blue. Every option after the first gets a 1-pixel top margin,
        // which lets the background show through as a divider line.
        TextView tv = item(text, (color == null ? SheetItemColor.Blue : color).getName());
        ((LinearLayout.LayoutParams) tv.getLayoutParams()).topMargin = which > 1 ? 1 : 0;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the sheet is dismissed; a null listener still closes
                // it.
                if (listener != null)
                    listener.onClick(which);
                dialog.dismiss();
            }
        });
        llItems.addView(tv);
        return this;
    }

    private TextView item(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(18);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        // Row height is 45 dp converted to pixels, e.g. 135 px at density 3.
        int h = (int) (context.getResources().getDisplayMetrics().density * 45);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return tv;
    }

    public void show() {
        dialog.show();
    }
}
