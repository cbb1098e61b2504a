/*
 * Binds the layout's views to the activity's fields and to its click handling. inject looks up
 * each required view by id in source, casts it and stores it in one of the ten fields on target.
 * It also gives five views a debouncing click listener that passes the clicked view to
 * target.onClick. reset later clears only the stored field references, so the fields are usable
 * only after inject has run.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MotherBasicInfoZjActivity$$ViewInjector<T extends MotherBasicInfoZjActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each id feeds the finder's error message when a required
   * view is missing or has the wrong type, so a layout lacking any of these ids fails here instead
   * of at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The save button is looked up once and used as both a field and a click source; the
    // debouncing listener drops a click that arrives too soon after one already handled, so a
    // quick double tap does not reach target.onClick twice.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo'");
    target.etIdCardNo = finder.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'");
    view = finder.findRequiredView(source, R.id.et_nation, "field 'etNation'");
    target.etNation = finder.castView(view, R.id.et_nation, "field 'etNation'");
    view = finder.findRequiredView(source, R.id.tv_marry_state, "field 'tvMarryState'");
    target.tvMarryState = finder.castView(view, R.id.tv_marry_state, "field 'tvMarryState'");
    view = finder.findRequiredView(source, R.id.tv_marry_reg_date, "field 'tvMarryRegDate'");
    target.tvMarryRegDate = finder.castView(view, R.id.tv_marry_reg_date, "field 'tvMarryRegDate'");
    view = finder.findRequiredView(source, R.id.et_hukou, "field 'etHukou'");
    target.etHukou = finder.castView(view, R.id.et_hukou, "field 'etHukou'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_mobil, "field 'etMobil'");
    target.etMobil = finder.castView(view, R.id.et_mobil, "field 'etMobil'");
    // From here on the views are bound for clicks only, and the activity's switch on the view id
    // decides what each one does.
    view = finder.findRequiredView(source, R.id.rl_marry_state, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_marry_reg_date, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_nation, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.etName = null;
    target.etIdCardNo = null;
    target.etNation = null;
    target.tvMarryState = null;
    target.tvMarryRegDate = null;
    target.etHukou = null;
    target.etAddress = null;
    target.etMobil = null;
  }
}
