/*
 * Binds PregnantWomanHouseIdActivity's views to its fields and sends taps on the header actions
 * and selector rows to its single onClick method; reset clears those fields again. inject looks up
 * each id inside source through finder and, where the activity has a matching field, casts the
 * view and assigns it. Every listener forwards the tapped view to target.onClick, so that method
 * must tell the rows apart by view id. ButterKnife's findRequiredView reports the trailing
 * description string when an id is missing from the layout.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * The assigned fields have no access modifier in the activity, so this class must stay in the same
 * package. T lets subclasses of the activity reuse the same bindings.
 */
public class PregnantWomanHouseIdActivity$$ViewInjector<T extends PregnantWomanHouseIdActivity> implements ButterKnife.Injector<T> {
  /**
   * A single view variable is reused for every lookup. target is final so the anonymous listeners
   * can capture it and call back into the activity that was injected.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left header view is both stored and clickable. Its taps reach onClick, which treats it
    // the same as the right action and saves before finishing.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick. This keeps a
    // double tap from opening two pickers or saving twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title is only stored, with no listener; init sets its text.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The right header action is also clickable and leads to the same save path as the left one.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The tv_ fields from here on only display the chosen values. Taps are caught by the
    // surrounding rl_ rows bound below.
    view = finder.findRequiredView(source, R.id.tv_sfnchj, "field 'tvSfnchj'");
    target.tvSfnchj = finder.castView(view, R.id.tv_sfnchj, "field 'tvSfnchj'");
    view = finder.findRequiredView(source, R.id.tv_life_city, "field 'tvLifeCity'");
    target.tvLifeCity = finder.castView(view, R.id.tv_life_city, "field 'tvLifeCity'");
    view = finder.findRequiredView(source, R.id.tv_life_district, "field 'tvLifeDistrict'");
    target.tvLifeDistrict = finder.castView(view, R.id.tv_life_district, "field 'tvLifeDistrict'");
    // The two EditText fields are read back by setInfo when the user saves.
    view = finder.findRequiredView(source, R.id.et_life_address, "field 'etLifeAddress'");
    target.etLifeAddress = finder.castView(view, R.id.et_life_address, "field 'etLifeAddress'");
    view = finder.findRequiredView(source, R.id.tv_recuperation_city, "field 'tvRecuperationCity'");
    target.tvRecuperationCity = finder.castView(view, R.id.tv_recuperation_city, "field 'tvRecuperationCity'");
    view = finder.findRequiredView(source, R.id.tv_recuperation_district, "field 'tvRecuperationDistrict'");
    target.tvRecuperationDistrict = finder.castView(view, R.id.tv_recuperation_district, "field 'tvRecuperationDistrict'");
    view = finder.findRequiredView(source, R.id.et_recuperation_address, "field 'etRecuperationAddress'");
    target.etRecuperationAddress = finder.castView(view, R.id.et_recuperation_address, "field 'etRecuperationAddress'");
    view = finder.findRequiredView(source, R.id.tv_life_street, "field 'tvLifeStreet'");
    target.tvLifeStreet = finder.castView(view, R.id.tv_life_street, "field 'tvLifeStreet'");
    view = finder.findRequiredView(source, R.id.tv_life_community, "field 'tvLifeCommunity'");
    target.tvLifeCommunity = finder.castView(view, R.id.tv_life_community, "field 'tvLifeCommunity'");
    view = finder.findRequiredView(source, R.id.tv_recuperation_street, "field 'tvRecuperationStreet'");
    target.tvRecuperationStreet = finder.castView(view, R.id.tv_recuperation_street, "field 'tvRecuperationStreet'");
    view = finder.findRequiredView(source, R.id.tv_recuperation_community, "field 'tvRecuperationCommunity'");
    target.tvRecuperationCommunity = finder.castView(view, R.id.tv_recuperation_community, "field 'tvRecuperationCommunity'");
    // The row views have no field and get only a listener. Their description names just the
    // method, and onClick switches on each row's id.
    view = finder.findRequiredView(source, R.id.rl_sfnchj, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Life city row. Tapping it opens the city picker with no precondition.
    view = finder.findRequiredView(source, R.id.rl_life_city, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The district, street and community rows route through the same onClick. That method refuses
    // to open a picker until the parent level is chosen.
    view = finder.findRequiredView(source, R.id.rl_life_district, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_life_street, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_life_community, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The recuperation rows mirror the life rows. They differ only in the ids that onClick maps to
    // separate request codes.
    view = finder.findRequiredView(source, R.id.rl_recuperation_city, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_recuperation_district, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_recuperation_street, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_recuperation_community, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override public void reset(T target) {
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.tvSfnchj = null;
    target.tvLifeCity = null;
    target.tvLifeDistrict = null;
    target.etLifeAddress = null;
    target.tvRecuperationCity = null;
    target.tvRecuperationDistrict = null;
    target.etRecuperationAddress = null;
    target.tvLifeStreet = null;
    target.tvLifeCommunity = null;
    target.tvRecuperationStreet = null;
    target.tvRecuperationCommunity = null;
  }
}
