/*
 * Wraps the content in a vertical LinearLayout, with the button bar on top when a listener is
 * given. It then makes the window full width with a white background and shows it at the bottom of
 * the anchor's window, all inside the constructor.
 */
package com.tortalix.pregnancyandroid.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Shows a picker view at the bottom of the screen as soon as it is made. With a listener it
 * carries a 取消/确定 bar above the view, whose buttons call the listener (the listener dismisses).
 */
public class MyPopupWindow extends PopupWindow {

    public interface BackListenImpl {
        public void Cancle();

        public void BtnSure();
    }

    public MyPopupWindow(Activity activity, View anchor, View content) {
        this(activity, anchor, content, null);
    }

    /**
     * anchor must already be attached to a window, since showAtLocation places the popup by its
     * window token.
     */
    public MyPopupWindow(Activity activity, View anchor, View content, final BackListenImpl listener) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (listener != null) {
            LinearLayout bar = new LinearLayout(activity);
            Button cancel = new Button(activity);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.Cancle();
                }
            });
            Button sure = new Button(activity);
            sure.setText("确定");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.BtnSure();
                }
            });
            // Zero widths with equal weights split the bar evenly between the two buttons.
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(bar);
        }
        // The content keeps its own height, such as MyCommonView's 300dp cap for long lists. With
        // no layout params it wraps its content.
        ViewGroup.LayoutParams params = content.getLayoutParams();
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window's height follows the bar plus the content, so a short list gives a short
        // popup.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
