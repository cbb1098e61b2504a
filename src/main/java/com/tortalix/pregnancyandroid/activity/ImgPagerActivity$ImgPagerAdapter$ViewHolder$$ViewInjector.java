/*
 * Binds one pager page's views for ButterKnife: inject looks up the image and its loading spinner
 * inside the inflated page and stores them on the ViewHolder, whose constructor triggers this
 * through ButterKnife.inject; reset clears both fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class ImgPagerActivity$ImgPagerAdapter$ViewHolder$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.ImgPagerActivity.ImgPagerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    }

    @Override public void reset(T target) {
        target.ivImg = null;
        target.pbLoading = null;
    }
}
