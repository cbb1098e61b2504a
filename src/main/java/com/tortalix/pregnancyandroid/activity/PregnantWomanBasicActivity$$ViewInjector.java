/*
 * Binds seventeen views of PregnantWomanBasicActivity into its fields. Seven of them get a
 * debounced listener that passes the clicked view to the single onClick(View), which tells them
 * apart by id: the four choice rows, the birth-date row, the back area and the right action text.
 * reset nulls every bound field but leaves the listeners attached to the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class PregnantWomanBasicActivity$$ViewInjector<T extends PregnantWomanBasicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout and puts the quoted description
    // in the error. castView then casts the view to the field's declared type, here EditText.
    view = finder.findRequiredView(source, R.id.et_pregnancy_woman_name, "field 'tvPregnancyWomanName'");
    target.tvPregnancyWomanName = finder.castView(view, R.id.et_pregnancy_woman_name, "field 'tvPregnancyWomanName'");
    view = finder.findRequiredView(source, R.id.tv_birth_date, "field 'tvBirthDate'");
    target.tvBirthDate = finder.castView(view, R.id.tv_birth_date, "field 'tvBirthDate'");
    view = finder.findRequiredView(source, R.id.et_mobil, "field 'etMobil'");
    target.etMobil = finder.castView(view, R.id.et_mobil, "field 'etMobil'");
    view = finder.findRequiredView(source, R.id.et_zip_code, "field 'etZipCode'");
    target.etZipCode = finder.castView(view, R.id.et_zip_code, "field 'etZipCode'");
    view = finder.findRequiredView(source, R.id.et_credential_no, "field 'etCredentialNo'");
    target.etCredentialNo = finder.castView(view, R.id.et_credential_no, "field 'etCredentialNo'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'");
    target.tvCountry = finder.castView(view, R.id.tv_country, "field 'tvCountry'");
    // This row is both stored in a field and given a listener, so the description names both
    // members for the error message.
    view = finder.findRequiredView(source, R.id.rl_country, "field 'rlCountry' and method 'onClick'");
    target.rlCountry = finder.castView(view, R.id.rl_country, "field 'rlCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'tvNation'");
    target.tvNation = finder.castView(view, R.id.tv_nation, "field 'tvNation'");
    view = finder.findRequiredView(source, R.id.rl_nation, "field 'rlNation' and method 'onClick'");
    target.rlNation = finder.castView(view, R.id.rl_nation, "field 'rlNation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.rl_education, "field 'rlEducation' and method 'onClick'");
    target.rlEducation = finder.castView(view, R.id.rl_education, "field 'rlEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession'");
    target.tvProfession = finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
    view = finder.findRequiredView(source, R.id.rl_profession, "field 'rlProfession' and method 'onClick'");
    target.rlProfession = finder.castView(view, R.id.rl_profession, "field 'rlProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area is routed to the same onClick as the save text, so leaving the screen this way
    // also saves.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The right action text is the save control; it goes to onClick(View) like the rows do.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A failed lookup throws and stops injection partway, so this last row's listener is attached
    // only after every earlier lookup has succeeded.
    view = finder.findRequiredView(source, R.id.rl_birth_date, "field 'rlBirthDate' and method 'onClick'");
    target.rlBirthDate = finder.castView(view, R.id.rl_birth_date, "field 'rlBirthDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the views; listeners set in inject stay
   * on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvPregnancyWomanName = null;
    target.tvBirthDate = null;
    target.etMobil = null;
    target.etZipCode = null;
    target.etCredentialNo = null;
    target.tvCountry = null;
    target.rlCountry = null;
    target.tvNation = null;
    target.rlNation = null;
    target.tvEducation = null;
    target.rlEducation = null;
    target.tvProfession = null;
    target.rlProfession = null;
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.rlBirthDate = null;
  }
}
