/*
 * Binds the full-screen image pager's views for ButterKnife: inject finds the pager and the
 * page-number text by id, casts them and stores them on the target activity, and reset nulls both
 * fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class ImgPagerActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.ImgPagerActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id, naming the field in its message.
        view = (View) finder.findRequiredView(source, R.id.vp_img, "field 'vpImg'");
        target.vpImg = (ViewPager) finder.castView(view, R.id.vp_img, "field 'vpImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_pageNo, "field 'tvPageNo'");
        target.tvPageNo = (TextView) finder.castView(view, R.id.tv_pageNo, "field 'tvPageNo'");
    }

    @Override public void reset(T target) {
        target.vpImg = null;
        target.tvPageNo = null;
    }
}
