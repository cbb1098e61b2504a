/*
 * Binds a HandFootActivity's views and click handlers through ButterKnife. inject looks up each
 * required view by id in source, casts it into the matching target field, and gives the hand
 * image, the foot image and the two action-bar areas a DebouncingOnClickListener that calls the
 * target's handler. reset nulls the seven view fields, so it only makes sense after inject; the
 * click listeners stay on the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HandFootActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HandFootActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field in that error, so each id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view = finder.findRequiredView(source, R.id.et_hand, "field 'etHand'");
    target.etHand = finder.castView(view, R.id.et_hand, "field 'etHand'");
    view = finder.findRequiredView(source, R.id.et_foot, "field 'etFoot'");
    target.etFoot = finder.castView(view, R.id.et_foot, "field 'etFoot'");
    view = finder.findRequiredView(source, R.id.et_name_origin, "field 'etNameOrigin'");
    target.etNameOrigin = finder.castView(view, R.id.et_name_origin, "field 'etNameOrigin'");
    // One lookup serves both the ivHand field and the onClickIvHand handler, so the listener goes
    // on the same view that is stored in the field.
    view = finder.findRequiredView(source, R.id.iv_hand, "field 'ivHand' and method 'onClickIvHand'");
    target.ivHand = finder.castView(view, R.id.iv_hand, "field 'ivHand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickIvHand();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_foot, "field 'ivFoot' and method 'onClickIvFoot'");
    target.ivFoot = finder.castView(view, R.id.iv_foot, "field 'ivFoot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickIvFoot();
        }
      });
    // The left action area has only a handler and no field, which is why reset does not touch it;
    // the same holds for the right area at the next lookup.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_action_right, "method 'onClickSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSave();
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners set in inject keep a reference to target until
   * the views themselves go away.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.etHand = null;
    target.etFoot = null;
    target.etNameOrigin = null;
    target.ivHand = null;
    target.ivFoot = null;
  }
}
