/*
 * Binds the crop screen's views into the fields of a TestPaperCropActivity and routes four button
 * clicks to its handler methods. inject must run after the layout is set so each id can be found;
 * a missing id makes findRequiredView fail, naming the field or method in its message. reset
 * clears only the view fields, because the buttons are wired through listeners and never stored.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.TransformativeImageView;

public class TestPaperCropActivity$$ViewInjector<T extends TestPaperCropActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to the field's declared type; the description string is
    // used only in the error raised if the view is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.iv_test_paper, "field 'ivTestPaper'");
    target.ivTestPaper = finder.castView(view, R.id.iv_test_paper, "field 'ivTestPaper'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    // area is declared as a plain View, so it needs no cast.
    target.area = view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.rl_take, "field 'rlTake'");
    target.rlTake = finder.castView(view, R.id.rl_take, "field 'rlTake'");
    view = finder.findRequiredView(source, R.id.rl_complete, "field 'rlComplete'");
    target.rlComplete = finder.castView(view, R.id.rl_complete, "field 'rlComplete'");
    view = finder.findRequiredView(source, R.id.dash, "field 'dash'");
    target.dash = finder.castView(view, R.id.dash, "field 'dash'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClickBtnCancel'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_take, "method 'onClickBtnTake'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnTake();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_retake, "method 'onClickRetake'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickRetake();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_use, "method 'onClickUse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickUse();
        }
      });
  }

  /**
   * Nulls the seven view fields so the activity no longer holds them; the click listeners stay
   * attached to their views.
   */
  @Override public void reset(T target) {
    target.pic = null;
    target.ivTestPaper = null;
    target.area = null;
    target.tvTips = null;
    target.rlTake = null;
    target.rlComplete = null;
    target.dash = null;
  }
}
