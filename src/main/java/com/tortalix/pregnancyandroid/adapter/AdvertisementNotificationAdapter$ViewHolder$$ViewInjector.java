/*
 * Binds the three views of an advertisement notification row to a ViewHolder's fields by resource
 * id, and clears them again. inject looks each view up through the ButterKnife finder as a
 * required view, then casts it to the field's type; reset undoes this.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class AdvertisementNotificationAdapter$ViewHolder$$ViewInjector<T extends AdvertisementNotificationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Nulls exactly the three fields that inject filled, so the holder stops referencing the row's
     * views.
     */
    public void reset(T target) {
        target.tvDate = null;
        target.ivLeft = null;
        target.tvTitle = null;
    }
}
