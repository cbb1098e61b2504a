// Replacement for the patient framework's SysGridView: a GridView that shows all its rows (for use inside a
// scrolling page), with or without divider colour.
package com.android.sys.component.gridview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.GridView;

public class SysGridView extends GridView {
    public SysGridView(Context context) {
        super(context);
    }

    public SysGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isSetdividercolor(boolean set) {
        setBackgroundColor(set ? Color.LTGRAY : Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
