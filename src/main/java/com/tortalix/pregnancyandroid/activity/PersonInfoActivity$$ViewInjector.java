/*
 * Binds the profile screen's views and click handlers onto a PersonInfoActivity for ButterKnife.
 * inject looks up each view in source by its resource id, casts it and stores it straight into the
 * activity's field. It then attaches a click listener that forwards to the matching no-argument
 * handler method. reset clears the view fields again but leaves the listeners on the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * The type bound T lets the same injector serve PersonInfoActivity and its subclasses. Because the
 * fields and handlers are reached directly, none of them can be private in the activity.
 */
public class PersonInfoActivity$$ViewInjector<T extends PersonInfoActivity> implements ButterKnife.Injector<T> {

  /**
   * finder abstracts where the views come from: source is searched, and target only receives them.
   * Fields are assigned first and listeners attached afterwards, all in one pass.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field in
    // that error, so a layout that lacks any of these ids breaks injection.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    // castView converts the found view to the declared field type. Each layout id must therefore
    // hold a view of that type, for example a TextView for tvActionTitle.
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // These three containers are the ones refreshUI toggles so that only one state section shows
    // at a time.
    view = finder.findRequiredView(source, R.id.ll_already_pregnant, "field 'llAlreadyPregnant'");
    target.llAlreadyPregnant = finder.castView(view, R.id.ll_already_pregnant, "field 'llAlreadyPregnant'");
    view = finder.findRequiredView(source, R.id.ll_baby_born, "field 'llBabyBorn'");
    target.llBabyBorn = finder.castView(view, R.id.ll_baby_born, "field 'llBabyBorn'");
    view = finder.findRequiredView(source, R.id.tv_my_state, "field 'tvMyState'");
    target.tvMyState = finder.castView(view, R.id.tv_my_state, "field 'tvMyState'");
    view = finder.findRequiredView(source, R.id.tv_last_menstrual, "field 'tvLastMenstrual'");
    target.tvLastMenstrual = finder.castView(view, R.id.tv_last_menstrual, "field 'tvLastMenstrual'");
    view = finder.findRequiredView(source, R.id.tv_due_date, "field 'tvDueDate'");
    target.tvDueDate = finder.castView(view, R.id.tv_due_date, "field 'tvDueDate'");
    view = finder.findRequiredView(source, R.id.tv_menstrual_cycle, "field 'tvMenstrualCycle'");
    target.tvMenstrualCycle = finder.castView(view, R.id.tv_menstrual_cycle, "field 'tvMenstrualCycle'");
    view = finder.findRequiredView(source, R.id.tv_baby_birthday, "field 'tvBabyBirthday'");
    target.tvBabyBirthday = finder.castView(view, R.id.tv_baby_birthday, "field 'tvBabyBirthday'");
    view = finder.findRequiredView(source, R.id.tv_baby_sex, "field 'tvBabySex'");
    target.tvBabySex = finder.castView(view, R.id.tv_baby_sex, "field 'tvBabySex'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    view = finder.findRequiredView(source, R.id.ll_un_pregnant, "field 'llUnPregnant'");
    target.llUnPregnant = finder.castView(view, R.id.ll_un_pregnant, "field 'llUnPregnant'");
    // The ids ending in 0 belong to the not-pregnant section. They mirror the unsuffixed ids used
    // in the pregnant section.
    view = finder.findRequiredView(source, R.id.tv_last_menstrual0, "field 'tvLastMenstrual0'");
    target.tvLastMenstrual0 = finder.castView(view, R.id.tv_last_menstrual0, "field 'tvLastMenstrual0'");
    view = finder.findRequiredView(source, R.id.tv_menstrual_cycle0, "field 'tvMenstrualCycle0'");
    target.tvMenstrualCycle0 = finder.castView(view, R.id.tv_menstrual_cycle0, "field 'tvMenstrualCycle0'");
    view = finder.findRequiredView(source, R.id.tv_menstrual_length0, "field 'tvMenstrualLength0'");
    target.tvMenstrualLength0 = finder.castView(view, R.id.tv_menstrual_length0, "field 'tvMenstrualLength0'");
    view = finder.findRequiredView(source, R.id.tv_menstrual_length, "field 'tvMenstrualLength'");
    target.tvMenstrualLength = finder.castView(view, R.id.tv_menstrual_length, "field 'tvMenstrualLength'");
    // From here on, the ids are only clickable rows, not stored fields. Their description says
    // "method" so a lookup error names the handler instead.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice. The clicked view p0 is ignored because every handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    // The head frame, rather than the image view itself, receives the click, so taps anywhere in
    // the frame open the photo menu.
    view = finder.findRequiredView(source, R.id.fl_head, "method 'onClickHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHead();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nickname, "method 'onClickNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickNickname();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_state, "method 'onClickMyState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickMyState();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_height, "method 'onClickHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHeight();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weight, "method 'onClickWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickWeight();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_birthday, "method 'onClickBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBirthday();
      }
    });
    // This is the last listener. Each clickable id here maps to exactly one handler, and adding a
    // row means adding another block like this.
    view = finder.findRequiredView(source, R.id.rl_hospital, "method 'onClickRlHospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickRlHospital();
      }
    });
  }

  /**
   * Clears only the view fields so the activity stops referencing the views. The click listeners
   * set in inject are not removed here.
   */
  @Override public void reset(T target) {
    // Every field assigned in inject is nulled in the same order, so the two lists must be kept in
    // step when a binding is added.
    target.tvActionTitle = null;
    target.tvNickname = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvMobile = null;
    target.tvBirthday = null;
    target.ivHead = null;
    target.llAlreadyPregnant = null;
    target.llBabyBorn = null;
    target.tvMyState = null;
    target.tvLastMenstrual = null;
    target.tvDueDate = null;
    target.tvMenstrualCycle = null;
    target.tvBabyBirthday = null;
    target.tvBabySex = null;
    target.tvHospital = null;
    target.tvBind = null;
    target.llUnPregnant = null;
    target.tvLastMenstrual0 = null;
    target.tvMenstrualCycle0 = null;
    target.tvMenstrualLength0 = null;
    target.tvMenstrualLength = null;
  }
}
