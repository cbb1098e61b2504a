// Replacement for baoyz SwipeMenuListView (com.baoyz.swipemenulistview) written for this project: one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    int titleColor = Color.BLACK;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable d) {
        background = d;
    }

    public void setWidth(int px) {
        width = px;
    }

    public void setTitle(String t) {
        title = t;
    }

    /** In sp. */
    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }
}
