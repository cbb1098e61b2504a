/*
 * Attaches the activity's views and its click method to a view tree. inject looks up each required
 * view by id in source, casts it to the field's type and stores it on the target activity. The
 * back area and the upload button also get a debouncing listener that forwards the tapped view to
 * target.onClick. reset sets the same fourteen fields back to null, so the two methods must be
 * kept in step whenever a field is added or removed.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class ScanContecActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.ScanContecActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description when the id is missing from the layout, so
   * a layout without one of these ids stops injection at that view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view is stored on the
    // activity and also wired to onClick.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onClick once;
    // the tapped view is passed on so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These views have no click binding and only fill the activity's label, value and row fields.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_first_show, "field 'tvFirstShow'");
    target.tvFirstShow = finder.castView(view, R.id.tv_first_show, "field 'tvFirstShow'");
    view = finder.findRequiredView(source, R.id.tv_first_data, "field 'tvFirstData'");
    target.tvFirstData = finder.castView(view, R.id.tv_first_data, "field 'tvFirstData'");
    view = finder.findRequiredView(source, R.id.rl_first_show, "field 'rlFirstShow'");
    target.rlFirstShow = finder.castView(view, R.id.rl_first_show, "field 'rlFirstShow'");
    view = finder.findRequiredView(source, R.id.tv_second_show, "field 'tvSecondShow'");
    target.tvSecondShow = finder.castView(view, R.id.tv_second_show, "field 'tvSecondShow'");
    view = finder.findRequiredView(source, R.id.tv_second_data, "field 'tvSecondData'");
    target.tvSecondData = finder.castView(view, R.id.tv_second_data, "field 'tvSecondData'");
    view = finder.findRequiredView(source, R.id.rl_second_show, "field 'rlSecondShow'");
    target.rlSecondShow = finder.castView(view, R.id.rl_second_show, "field 'rlSecondShow'");
    view = finder.findRequiredView(source, R.id.tv_third_show, "field 'tvThirdShow'");
    target.tvThirdShow = finder.castView(view, R.id.tv_third_show, "field 'tvThirdShow'");
    view = finder.findRequiredView(source, R.id.tv_third_data, "field 'tvThirdData'");
    target.tvThirdData = finder.castView(view, R.id.tv_third_data, "field 'tvThirdData'");
    view = finder.findRequiredView(source, R.id.rl_third_show, "field 'rlThirdShow'");
    target.rlThirdShow = finder.castView(view, R.id.rl_third_show, "field 'rlThirdShow'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    // The upload button shares target.onClick with the back area; the activity tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_upload_archives, "field 'btnUploadArchives' and method 'onClick'");
    target.btnUploadArchives = finder.castView(view, R.id.btn_upload_archives, "field 'btnUploadArchives'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_four_data, "field 'tvFourData'");
    target.tvFourData = finder.castView(view, R.id.tv_four_data, "field 'tvFourData'");
  }

  /**
   * Each field set in inject is cleared here, so the activity holds no views after it is reset.
   */
  @Override public void reset(T target) {
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.tvFirstShow = null;
    target.tvFirstData = null;
    target.rlFirstShow = null;
    target.tvSecondShow = null;
    target.tvSecondData = null;
    target.rlSecondShow = null;
    target.tvThirdShow = null;
    target.tvThirdData = null;
    target.rlThirdShow = null;
    target.tvTip = null;
    target.btnUploadArchives = null;
    target.tvFourData = null;
  }
}
