/*
 * Binds the activity's views and click handlers after its layout is inflated. inject looks up each
 * view by id, stores seven of them in the target's fields and hooks five buttons to the target's
 * click methods. reset clears the stored fields again. The description strings name the field or
 * method in the error reported when a required view is missing.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class TestPaperCameraActivity$$ViewInjector<T extends TestPaperCameraActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field in the activity.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surface_view, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.iv_test_paper, "field 'ivTestPaper'");
    target.ivTestPaper = finder.castView(view, R.id.iv_test_paper, "field 'ivTestPaper'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    // area is kept as a plain View, so no cast is needed.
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
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not call the handler twice.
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
    view = finder.findRequiredView(source, R.id.btn_album, "method 'onClickBtnAlbum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnAlbum();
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
   * Only the view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.surfaceView = null;
    target.ivTestPaper = null;
    target.area = null;
    target.tvTips = null;
    target.rlTake = null;
    target.rlComplete = null;
    target.dash = null;
  }
}
