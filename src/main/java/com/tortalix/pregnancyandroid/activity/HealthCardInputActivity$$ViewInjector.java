/*
 * Binds the views of HealthCardInputActivity's layout to its fields and wires up their clicks.
 * inject looks up each view by resource id in the source, casts it to the field's declared type
 * and stores it on the target. For the six section rows and the upload button it also attaches a
 * debouncing listener that passes the clicked view to the target's shared onClick, and the back
 * area calls onClickBack. reset nulls the same fields so the activity stops holding the views. The
 * description string given with each id names the field or method, and it is the text reported if
 * that view is missing or has the wrong type.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HealthCardInputActivity$$ViewInjector<T extends HealthCardInputActivity> implements Injector<T> {
  /**
   * Every lookup is a required one, so a layout that lacks any of these ids fails here instead of
   * leaving a null field. The single local view is reused for each lookup, so each listener must
   * be attached before view is reassigned.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_basic_info, "field 'tvBasicInfo'");
    target.tvBasicInfo = finder.castView(view, R.id.tv_basic_info, "field 'tvBasicInfo'");
    view = finder.findRequiredView(source, R.id.tv_household_info, "field 'tvHouseholdInfo'");
    target.tvHouseholdInfo = finder.castView(view, R.id.tv_household_info, "field 'tvHouseholdInfo'");
    view = finder.findRequiredView(source, R.id.tv_husband_basic_info, "field 'tvHusbandBasicInfo'");
    target.tvHusbandBasicInfo = finder.castView(view, R.id.tv_husband_basic_info, "field 'tvHusbandBasicInfo'");
    view = finder.findRequiredView(source, R.id.tv_husband_household, "field 'tvHusbandHousehold'");
    target.tvHusbandHousehold = finder.castView(view, R.id.tv_husband_household, "field 'tvHusbandHousehold'");
    view = finder.findRequiredView(source, R.id.tv_check_base, "field 'tvCheckBase'");
    target.tvCheckBase = finder.castView(view, R.id.tv_check_base, "field 'tvCheckBase'");
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.rl_pregnant_base_info, "field 'rlPregnantBaseInfo' and method 'onClick'");
    target.rlPregnantBaseInfo = finder.castView(view, R.id.rl_pregnant_base_info, "field 'rlPregnantBaseInfo'");
    // The debouncing wrapper drops a rapid repeat tap, so a double tap on a row does not open its
    // screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through so that the target's onClick can tell the rows and
          // the button apart by getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pregnant_household_info, "field 'rlPregnantHouseholdInfo' and method 'onClick'");
    target.rlPregnantHouseholdInfo = finder.castView(view, R.id.rl_pregnant_household_info, "field 'rlPregnantHouseholdInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_husband_base_info, "field 'rlHusbandBaseInfo' and method 'onClick'");
    target.rlHusbandBaseInfo = finder.castView(view, R.id.rl_husband_base_info, "field 'rlHusbandBaseInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_husband_household_info, "field 'rlHusbandHouseholdInfo' and method 'onClick'");
    target.rlHusbandHouseholdInfo = finder.castView(view, R.id.rl_husband_household_info, "field 'rlHusbandHouseholdInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_check_base_info, "field 'rlCheckBaseInfo' and method 'onClick'");
    target.rlCheckBaseInfo = finder.castView(view, R.id.rl_check_base_info, "field 'rlCheckBaseInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onClick'");
    target.rlHospital = finder.castView(view, R.id.rl_hospital, "field 'rlHospital'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.btn_upload_archives, "field 'btnUploadArchives' and method 'onClick'");
    target.btnUploadArchives = finder.castView(view, R.id.btn_upload_archives, "field 'btnUploadArchives'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only a click handler is bound here, because the back area has no field on the target.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onClickBack takes no argument, so the clicked view is discarded.
          target.onClickBack();
        }
      });
  }

  /**
   * Clears exactly the fields assigned in inject. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvBasicInfo = null;
    target.tvHouseholdInfo = null;
    target.tvHusbandBasicInfo = null;
    target.tvHusbandHousehold = null;
    target.tvCheckBase = null;
    target.tvActionTitle = null;
    target.rlPregnantBaseInfo = null;
    target.rlPregnantHouseholdInfo = null;
    target.rlHusbandBaseInfo = null;
    target.rlHusbandHouseholdInfo = null;
    target.rlCheckBaseInfo = null;
    target.rlHospital = null;
    target.tvHospital = null;
    target.btnUploadArchives = null;
  }
}
