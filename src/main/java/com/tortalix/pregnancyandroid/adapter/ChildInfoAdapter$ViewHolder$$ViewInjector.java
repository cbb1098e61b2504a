/*
 * Binds the views of one child-info row to a ChildInfoAdapter.ViewHolder and connects their events
 * to the holder's methods. inject looks up each required view by id in source, casts it into the
 * matching field, and attaches text watchers or debounced click listeners that call back into
 * target. reset clears the stored view fields again. The rl_gender and rl_relation views only get
 * click handlers and are not kept in fields.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class ChildInfoAdapter$ViewHolder$$ViewInjector<T extends ChildInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string if source has no view with the id, so
    // every id used here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName' and method 'afterNameChanged'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
        target.afterNameChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo' and method 'afterIDCardNoChanged'");
    target.etIdCardNo = finder.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
        target.afterIDCardNoChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'");
    target.tvRelation = finder.castView(view, R.id.tv_relation, "field 'tvRelation'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClickBtnDel'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    // The debouncing listener collapses quick repeated taps into one doClick, so one tap opens one
    // delete dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClickBtnDel();
        }
      });
    // The row layout, rather than the text view inside it, takes the tap, so the whole gender row
    // opens the picker.
    view = finder.findRequiredView(source, R.id.rl_gender, "method 'onClickGender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClickGender();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_relation, "method 'onClickRelation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClickRelation();
        }
      });
  }

  /**
   * Only the five field references are nulled; the watchers and click listeners attached in inject
   * stay on the views.
   */
  @Override public void reset(T target) {
    target.etName = null;
    target.tvGender = null;
    target.etIdCardNo = null;
    target.tvRelation = null;
    target.btnDel = null;
  }
}
