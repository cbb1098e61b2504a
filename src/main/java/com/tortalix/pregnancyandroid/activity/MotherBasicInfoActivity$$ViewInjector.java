/*
 * Binds the activity's views by resource id into the target's fields and routes clicks to its
 * onClick handler. inject looks up each view in the source and casts it to the field's type. For
 * the two action-bar views and three row layouts it also installs a click listener that calls
 * target.onClick with the clicked view. reset clears the twelve bound fields so the target no
 * longer holds the views after teardown.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MotherBasicInfoActivity$$ViewInjector<T extends MotherBasicInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs once per target before any bound field is read; each step reuses the single view
   * variable, so a lookup and its listener must stay paired in this order.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id, and castView throws if the view is not an
    // EditText; the quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_birth_date, "field 'tvBirthDate'");
    target.tvBirthDate = finder.castView(view, R.id.tv_birth_date, "field 'tvBirthDate'");
    view = finder.findRequiredView(source, R.id.et_mobil, "field 'etMobil'");
    target.etMobil = finder.castView(view, R.id.et_mobil, "field 'etMobil'");
    view = finder.findRequiredView(source, R.id.et_work_company, "field 'etWorkCompany'");
    target.etWorkCompany = finder.castView(view, R.id.et_work_company, "field 'etWorkCompany'");
    view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo'");
    target.etIdCardNo = finder.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'");
    view = finder.findRequiredView(source, R.id.et_nation, "field 'etNation'");
    target.etNation = finder.castView(view, R.id.et_nation, "field 'etNation'");
    view = finder.findRequiredView(source, R.id.et_profession, "field 'etProfession'");
    target.etProfession = finder.castView(view, R.id.et_profession, "field 'etProfession'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_hukou, "field 'etHukou'");
    target.etHukou = finder.castView(view, R.id.et_hukou, "field 'etHukou'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These three ids have no field, so only a listener is attached and reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.rl_birth_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_profession, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.etName = null;
    target.tvBirthDate = null;
    target.etMobil = null;
    target.etWorkCompany = null;
    target.etIdCardNo = null;
    target.etNation = null;
    target.etProfession = null;
    target.etAddress = null;
    target.etHukou = null;
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.tvActionRight = null;
  }
}
