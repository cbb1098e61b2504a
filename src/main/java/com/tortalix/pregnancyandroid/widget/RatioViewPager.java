/*
 * Makes a ViewPager's height follow its width by the ratio width / height read from the layout.
 */
package com.tortalix.pregnancyandroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.tortalix.pregnancyandroid.R;

/**
 * A ViewPager whose height follows its width by the layout's widthHeightRatio (width / height);
 * without one it measures as usual.
 */
public class RatioViewPager extends ViewPager {
    private final float ratio;

    public RatioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        // 0 when the layout gives no widthHeightRatio, which leaves measuring unchanged.
        ratio = a.getFloat(R.styleable.RatioView_widthHeightRatio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Forces the height: a width of 1080 with ratio 2 gives an exact height of 540,
            // whatever height the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
