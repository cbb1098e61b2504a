/*
 * Binds MessageFragment's four views from its layout into the fragment's fields and clears them
 * again. inject looks up each id as a required view, with the quoted text naming the field in
 * ButterKnife's error, then casts the view to the field's type. reset sets the same four fields to
 * null, after which the fragment must not touch them until inject runs again.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MessageFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.MessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_action_left, "field 'ivActionLeft'");
    target.ivActionLeft = finder.castView(view, R.id.iv_action_left, "field 'ivActionLeft'");
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rlEmptyView'");
    target.rlEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'rlEmptyView'");
  }

  @Override public void reset(T target) {
    target.ivActionLeft = null;
    target.tvActionTitle = null;
    target.lv = null;
    target.rlEmptyView = null;
  }
}
