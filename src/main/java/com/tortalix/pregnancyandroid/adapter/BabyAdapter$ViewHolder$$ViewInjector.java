/*
 * Connects a baby list row's seven views (delete button, two images, name and birthday text, swipe
 * menu layout and container) to the matching ViewHolder fields. inject finds each required view in
 * the source through the ButterKnife finder and casts it to the field's declared type, with the
 * field name passed along for error messages. reset releases the same references, so it should run
 * only after inject has filled them.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tortalix.pregnancyandroid.R;

public class BabyAdapter$ViewHolder$$ViewInjector<T extends BabyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
        target.btnDel = (Button) finder.castView(view, R.id.btn_del, "field 'btnDel'");
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.sml, "field 'sml'");
        target.sml = (SwipeMenuLayout) finder.castView(view, R.id.sml, "field 'sml'");
        view = (View) finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = (RelativeLayout) finder.castView(view, R.id.rl, "field 'rl'");
        view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    }

    /**
     * Clears every field that inject set, in the same order, leaving the holder free of view
     * references.
     */
    public void reset(T target) {
        target.btnDel = null;
        target.ivLeft = null;
        target.tvName = null;
        target.ivRight = null;
        target.sml = null;
        target.rl = null;
        target.tvBirthday = null;
    }
}
