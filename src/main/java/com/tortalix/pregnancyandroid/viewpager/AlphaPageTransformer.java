package com.tortalix.pregnancyandroid.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades pages in and out as they slide: fully shown in place, clear one page away.
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1 - Math.abs(position)));
    }
}
