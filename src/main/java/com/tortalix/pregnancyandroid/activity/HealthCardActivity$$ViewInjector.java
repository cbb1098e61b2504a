/*
 * Binds HealthCardActivity's view fields to the views of its layout, wires two click handlers, and
 * clears those fields again on reset. inject runs the same steps for each field: find the view by
 * resource id in source, cast it to the field's type, and store it on target. For the two
 * clickable views it also attaches a listener that calls back into the activity. reset nulls the
 * same 49 fields that inject fills, so the activity must not read them after reset until inject
 * runs again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * The type parameter lets one binder serve HealthCardActivity or any subclass of it, because every
 * write goes straight to target's package-visible fields.
 */
public class HealthCardActivity$$ViewInjector<T extends HealthCardActivity> implements ButterKnife.Injector<T> {
  /**
   * finder hides how a view is looked up in source, and target receives the results. If an id is
   * missing, findRequiredView fails and puts the quoted description in its message. A layout that
   * lacks any of these ids therefore stops inject at that lookup and leaves every later field
   * unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener must be attached before view
    // is reassigned to the next id, or it would land on the wrong view.
    View view;
    // The description names both the field and the onClick method, so a missing id reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.iv_action_left, "field 'ivActionLeft' and method 'onClick'");
    // castView checks the found view against the field's declared type (ImageView here). On a
    // mismatch it fails with the field description instead of a bare ClassCastException.
    target.ivActionLeft = finder.castView(view, R.id.iv_action_left, "field 'ivActionLeft'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches the handler once. The listener captures target, so it holds a
    // reference to the activity for as long as the view keeps the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view p0 is not passed on, because onClick takes no arguments.
        target.onClick();
      }
    });
    // The text beside the left icon gets only a field; it has no listener of its own.
    view = finder.findRequiredView(source, R.id.tv_action_left, "field 'tvActionLeft'");
    target.tvActionLeft = finder.castView(view, R.id.tv_action_left, "field 'tvActionLeft'");
    // This container is a separate click target from ivActionLeft. A tap on the container runs
    // onClickBack, while a tap on the icon is taken by the icon's own listener and goes to
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClickBack'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onClickBack is package-private in the activity; this call compiles because this class is
        // in the same package.
        target.onClickBack();
      }
    });
    // The title and right-side header views are bound without listeners, so the right side takes
    // no clicks here.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view = finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight'");
    target.ivActionRight = finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
    view = finder.findRequiredView(source, R.id.ll_action_right, "field 'llActionRight'");
    target.llActionRight = finder.castView(view, R.id.ll_action_right, "field 'llActionRight'");
    // From here on each binding is a plain TextView for one health card value with no listener, so
    // only the field name, the id and the view type have to match the layout.
    view = finder.findRequiredView(source, R.id.tv_health_card_no, "field 'tvHealthCardNo'");
    target.tvHealthCardNo = finder.castView(view, R.id.tv_health_card_no, "field 'tvHealthCardNo'");
    // The gravida block follows. Each pair can be moved as long as the find and the cast stay
    // together and the cast keeps the same id.
    view = finder.findRequiredView(source, R.id.tv_gravida_name, "field 'tvGravidaName'");
    target.tvGravidaName = finder.castView(view, R.id.tv_gravida_name, "field 'tvGravidaName'");
    view = finder.findRequiredView(source, R.id.tv_gravida_birthday, "field 'tvGravidaBirthday'");
    target.tvGravidaBirthday = finder.castView(view, R.id.tv_gravida_birthday, "field 'tvGravidaBirthday'");
    view = finder.findRequiredView(source, R.id.tv_gravida_moblie, "field 'tvGravidaMoblie'");
    target.tvGravidaMoblie = finder.castView(view, R.id.tv_gravida_moblie, "field 'tvGravidaMoblie'");
    view = finder.findRequiredView(source, R.id.tv_gravida_work_unit, "field 'tvGravidaWorkUnit'");
    target.tvGravidaWorkUnit = finder.castView(view, R.id.tv_gravida_work_unit, "field 'tvGravidaWorkUnit'");
    view = finder.findRequiredView(source, R.id.tv_gravida_work_unit_tel, "field 'tvGravidaWorkUnitTel'");
    target.tvGravidaWorkUnitTel = finder.castView(view, R.id.tv_gravida_work_unit_tel, "field 'tvGravidaWorkUnitTel'");
    view = finder.findRequiredView(source, R.id.tv_gravida_id_type, "field 'tvGravidaIdType'");
    target.tvGravidaIdType = finder.castView(view, R.id.tv_gravida_id_type, "field 'tvGravidaIdType'");
    view = finder.findRequiredView(source, R.id.tv_gravida_id_no, "field 'tvGravidaIdNo'");
    target.tvGravidaIdNo = finder.castView(view, R.id.tv_gravida_id_no, "field 'tvGravidaIdNo'");
    view = finder.findRequiredView(source, R.id.tv_gravida_nationality, "field 'tvGravidaNationality'");
    target.tvGravidaNationality = finder.castView(view, R.id.tv_gravida_nationality, "field 'tvGravidaNationality'");
    view = finder.findRequiredView(source, R.id.tv_gravida_zu, "field 'tvGravidaZu'");
    target.tvGravidaZu = finder.castView(view, R.id.tv_gravida_zu, "field 'tvGravidaZu'");
    view = finder.findRequiredView(source, R.id.tv_gravida_marital_status, "field 'tvGravidaMaritalStatus'");
    target.tvGravidaMaritalStatus = finder.castView(view, R.id.tv_gravida_marital_status, "field 'tvGravidaMaritalStatus'");
    view = finder.findRequiredView(source, R.id.tv_gravida_edu_degree, "field 'tvGravidaEduDegree'");
    target.tvGravidaEduDegree = finder.castView(view, R.id.tv_gravida_edu_degree, "field 'tvGravidaEduDegree'");
    view = finder.findRequiredView(source, R.id.tv_gravida_job, "field 'tvGravidaJob'");
    target.tvGravidaJob = finder.castView(view, R.id.tv_gravida_job, "field 'tvGravidaJob'");
    view = finder.findRequiredView(source, R.id.tv_gravida_household_city, "field 'tvGravidaHouseholdCity'");
    target.tvGravidaHouseholdCity = finder.castView(view, R.id.tv_gravida_household_city, "field 'tvGravidaHouseholdCity'");
    view = finder.findRequiredView(source, R.id.tv_gravida_household_type, "field 'tvGravidaHouseholdType'");
    target.tvGravidaHouseholdType = finder.castView(view, R.id.tv_gravida_household_type, "field 'tvGravidaHouseholdType'");
    view = finder.findRequiredView(source, R.id.tv_gravida_household_belong, "field 'tvGravidaHouseholdBelong'");
    target.tvGravidaHouseholdBelong = finder.castView(view, R.id.tv_gravida_household_belong, "field 'tvGravidaHouseholdBelong'");
    view = finder.findRequiredView(source, R.id.tv_gravida_live_address, "field 'tvGravidaLiveAddress'");
    target.tvGravidaLiveAddress = finder.castView(view, R.id.tv_gravida_live_address, "field 'tvGravidaLiveAddress'");
    view = finder.findRequiredView(source, R.id.tv_gravida_rest_address, "field 'tvGravidaRestAddress'");
    target.tvGravidaRestAddress = finder.castView(view, R.id.tv_gravida_rest_address, "field 'tvGravidaRestAddress'");
    // The husband fields mirror the gravida block id for id, except that there is no rest address.
    view = finder.findRequiredView(source, R.id.tv_husband_name, "field 'tvHusbandName'");
    target.tvHusbandName = finder.castView(view, R.id.tv_husband_name, "field 'tvHusbandName'");
    view = finder.findRequiredView(source, R.id.tv_husband_birthday, "field 'tvHusbandBirthday'");
    target.tvHusbandBirthday = finder.castView(view, R.id.tv_husband_birthday, "field 'tvHusbandBirthday'");
    view = finder.findRequiredView(source, R.id.tv_husband_moblie, "field 'tvHusbandMoblie'");
    target.tvHusbandMoblie = finder.castView(view, R.id.tv_husband_moblie, "field 'tvHusbandMoblie'");
    view = finder.findRequiredView(source, R.id.tv_husband_work_unit, "field 'tvHusbandWorkUnit'");
    target.tvHusbandWorkUnit = finder.castView(view, R.id.tv_husband_work_unit, "field 'tvHusbandWorkUnit'");
    view = finder.findRequiredView(source, R.id.tv_husband_work_unit_tel, "field 'tvHusbandWorkUnitTel'");
    target.tvHusbandWorkUnitTel = finder.castView(view, R.id.tv_husband_work_unit_tel, "field 'tvHusbandWorkUnitTel'");
    view = finder.findRequiredView(source, R.id.tv_husband_id_type, "field 'tvHusbandIdType'");
    target.tvHusbandIdType = finder.castView(view, R.id.tv_husband_id_type, "field 'tvHusbandIdType'");
    view = finder.findRequiredView(source, R.id.tv_husband_id_no, "field 'tvHusbandIdNo'");
    target.tvHusbandIdNo = finder.castView(view, R.id.tv_husband_id_no, "field 'tvHusbandIdNo'");
    view = finder.findRequiredView(source, R.id.tv_husband_nationality, "field 'tvHusbandNationality'");
    target.tvHusbandNationality = finder.castView(view, R.id.tv_husband_nationality, "field 'tvHusbandNationality'");
    view = finder.findRequiredView(source, R.id.tv_husband_zu, "field 'tvHusbandZu'");
    target.tvHusbandZu = finder.castView(view, R.id.tv_husband_zu, "field 'tvHusbandZu'");
    view = finder.findRequiredView(source, R.id.tv_husband_marital_status, "field 'tvHusbandMaritalStatus'");
    target.tvHusbandMaritalStatus = finder.castView(view, R.id.tv_husband_marital_status, "field 'tvHusbandMaritalStatus'");
    view = finder.findRequiredView(source, R.id.tv_husband_edu_degree, "field 'tvHusbandEduDegree'");
    target.tvHusbandEduDegree = finder.castView(view, R.id.tv_husband_edu_degree, "field 'tvHusbandEduDegree'");
    view = finder.findRequiredView(source, R.id.tv_husband_job, "field 'tvHusbandJob'");
    target.tvHusbandJob = finder.castView(view, R.id.tv_husband_job, "field 'tvHusbandJob'");
    view = finder.findRequiredView(source, R.id.tv_husband_household_city, "field 'tvHusbandHouseholdCity'");
    target.tvHusbandHouseholdCity = finder.castView(view, R.id.tv_husband_household_city, "field 'tvHusbandHouseholdCity'");
    view = finder.findRequiredView(source, R.id.tv_husband_household_type, "field 'tvHusbandHouseholdType'");
    target.tvHusbandHouseholdType = finder.castView(view, R.id.tv_husband_household_type, "field 'tvHusbandHouseholdType'");
    view = finder.findRequiredView(source, R.id.tv_husband_household_belong, "field 'tvHusbandHouseholdBelong'");
    target.tvHusbandHouseholdBelong = finder.castView(view, R.id.tv_husband_household_belong, "field 'tvHusbandHouseholdBelong'");
    view = finder.findRequiredView(source, R.id.tv_husband_live_address, "field 'tvHusbandLiveAddress'");
    target.tvHusbandLiveAddress = finder.castView(view, R.id.tv_husband_live_address, "field 'tvHusbandLiveAddress'");
    // The pregnancy-history views close the list. tv_abnormal_pregnancy_history is the last
    // lookup, so a missing id anywhere above leaves it null.
    view = finder.findRequiredView(source, R.id.tv_last_menstrual, "field 'tvLastMenstrual'");
    target.tvLastMenstrual = finder.castView(view, R.id.tv_last_menstrual, "field 'tvLastMenstrual'");
    view = finder.findRequiredView(source, R.id.tv_menstrual_cycle, "field 'tvMenstrualCycle'");
    target.tvMenstrualCycle = finder.castView(view, R.id.tv_menstrual_cycle, "field 'tvMenstrualCycle'");
    view = finder.findRequiredView(source, R.id.tv_due_date, "field 'tvDueDate'");
    target.tvDueDate = finder.castView(view, R.id.tv_due_date, "field 'tvDueDate'");
    view = finder.findRequiredView(source, R.id.tv_first_pregnancy_test_week, "field 'tvFirstPregnancyTestWeek'");
    target.tvFirstPregnancyTestWeek = finder.castView(view, R.id.tv_first_pregnancy_test_week, "field 'tvFirstPregnancyTestWeek'");
    view = finder.findRequiredView(source, R.id.tv_menarche, "field 'tvMenarche'");
    target.tvMenarche = finder.castView(view, R.id.tv_menarche, "field 'tvMenarche'");
    view = finder.findRequiredView(source, R.id.tv_pregnancy_count, "field 'tvPregnancyCount'");
    target.tvPregnancyCount = finder.castView(view, R.id.tv_pregnancy_count, "field 'tvPregnancyCount'");
    view = finder.findRequiredView(source, R.id.tv_pregnancy_early_status, "field 'tvPregnancyEarlyStatus'");
    target.tvPregnancyEarlyStatus = finder.castView(view, R.id.tv_pregnancy_early_status, "field 'tvPregnancyEarlyStatus'");
    view = finder.findRequiredView(source, R.id.tv_abnormal_pregnancy_history, "field 'tvAbnormalPregnancyHistory'");
    target.tvAbnormalPregnancyHistory = finder.castView(view, R.id.tv_abnormal_pregnancy_history, "field 'tvAbnormalPregnancyHistory'");
  }

  /**
   * Clears the fields in the same order inject set them. Only the fields are cleared; the click
   * listeners attached in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.ivActionLeft = null;
    target.tvActionLeft = null;
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.ivActionRight = null;
    target.llActionRight = null;
    target.tvHealthCardNo = null;
    target.tvGravidaName = null;
    target.tvGravidaBirthday = null;
    target.tvGravidaMoblie = null;
    target.tvGravidaWorkUnit = null;
    target.tvGravidaWorkUnitTel = null;
    target.tvGravidaIdType = null;
    target.tvGravidaIdNo = null;
    target.tvGravidaNationality = null;
    target.tvGravidaZu = null;
    target.tvGravidaMaritalStatus = null;
    target.tvGravidaEduDegree = null;
    target.tvGravidaJob = null;
    target.tvGravidaHouseholdCity = null;
    target.tvGravidaHouseholdType = null;
    target.tvGravidaHouseholdBelong = null;
    target.tvGravidaLiveAddress = null;
    target.tvGravidaRestAddress = null;
    target.tvHusbandName = null;
    target.tvHusbandBirthday = null;
    target.tvHusbandMoblie = null;
    target.tvHusbandWorkUnit = null;
    target.tvHusbandWorkUnitTel = null;
    target.tvHusbandIdType = null;
    target.tvHusbandIdNo = null;
    target.tvHusbandNationality = null;
    target.tvHusbandZu = null;
    target.tvHusbandMaritalStatus = null;
    target.tvHusbandEduDegree = null;
    target.tvHusbandJob = null;
    target.tvHusbandHouseholdCity = null;
    target.tvHusbandHouseholdType = null;
    target.tvHusbandHouseholdBelong = null;
    target.tvHusbandLiveAddress = null;
    target.tvLastMenstrual = null;
    target.tvMenstrualCycle = null;
    target.tvDueDate = null;
    target.tvFirstPregnancyTestWeek = null;
    target.tvMenarche = null;
    target.tvPregnancyCount = null;
    target.tvPregnancyEarlyStatus = null;
    target.tvAbnormalPregnancyHistory = null;
  }
}
