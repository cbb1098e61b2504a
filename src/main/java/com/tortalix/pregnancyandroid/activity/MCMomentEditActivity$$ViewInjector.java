/*
 * Binds the edit screen's views to the activity's fields and click handlers. inject finds each id
 * in the source, casts the view into its field and, for four ids, attaches a debouncing listener
 * that calls a no-argument activity method. reset later clears the same nine fields. Every lookup
 * is required, so inject must run after the layout has been set.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MCMomentEditActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.MCMomentEditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error that includes this description when the id is absent.
    // Binding therefore stops at the first id the layout lacks.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    // The save handler is reached through a debouncing listener, which ignores repeat clicks that
    // arrive before the main thread has moved on, so one burst of taps starts the save flow only
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tb_compress_pic, "field 'swCompressPic' and method 'onClickSwPic'");
    target.swCompressPic = finder.castView(view, R.id.tb_compress_pic, "field 'swCompressPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSwPic();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pic_size, "field 'tvPicSize'");
    target.tvPicSize = finder.castView(view, R.id.tv_pic_size, "field 'tvPicSize'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The back and date rows only get listeners. No field holds them, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_date, "method 'onClickDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDate();
        }
      });
  }

  /**
   * Only the view fields are cleared here; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.etContent = null;
    target.swCompressPic = null;
    target.tvPicSize = null;
    target.sv = null;
    target.gvImg = null;
    target.tvAdd = null;
    target.tvDate = null;
  }
}
