/*
 * Binds SelectStateActivity's views for ButterKnife: five view fields, plus click handlers on the
 * back arrow, the login text and the two state images. The ivs list holds both images. Each
 * listener is a DebouncingOnClickListener that forwards to the matching method of the target.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class SelectStateActivity$$ViewInjector<T extends SelectStateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_tvshow, "field 'relTvshow'");
    target.relTvshow = (RelativeLayout) finder.castView(view, R.id.rel_tvshow, "field 'relTvshow'");
    // tv_show3 is both a field and a click source; its handler receives the clicked view, which
    // onClick switches on.
    view = finder.findRequiredView(source, R.id.tv_show3, "field 'tvShow3' and method 'onClick'");
    target.tvShow3 = (TextView) finder.castView(view, R.id.tv_show3, "field 'tvShow3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_action_left, "field 'ivActionLeft' and method 'onClickBack'");
    target.ivActionLeft = (ImageView) finder.castView(view, R.id.iv_action_left, "field 'ivActionLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.lin_layout, "field 'linLayout'");
    target.linLayout = (LinearLayout) finder.castView(view, R.id.lin_layout, "field 'linLayout'");
    // The two state images get listeners here but no fields of their own; they are reached only
    // through ivs below.
    view = finder.findRequiredView(source, R.id.iv_state0, "method 'onClickRl0'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRl0();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_state1, "method 'onClickRl1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRl1();
        }
      });
    // Looks both images up again by id and wraps them in a list in the order iv_state0 then
    // iv_state1, so ivs.get(0) is the first state image.
    target.ivs = ButterKnife.Finder.listOf(new ImageView[]{
        (ImageView) finder.findRequiredView(source, R.id.iv_state0, "field 'ivs'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_state1, "field 'ivs'")});
  }

  /**
   * Nulls the five fields, ivs included; the listeners set in inject remain on their views.
   */
  @Override public void reset(T target) {
    target.relTvshow = null;
    target.tvShow3 = null;
    target.ivActionLeft = null;
    target.linLayout = null;
    target.ivs = null;
  }
}
