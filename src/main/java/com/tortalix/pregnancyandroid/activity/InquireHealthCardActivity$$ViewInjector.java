/*
 * Binds the health-card lookup screen's views to its fields and clicks. inject finds each view id
 * in the source and casts it into the matching field of the target activity. The back area,
 * organization row and inquiry button get debouncing listeners that all forward to the one
 * target.onClick, which tells them apart by view id. reset clears only the four stored fields,
 * because the back area and organization row are kept by their listeners alone.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class InquireHealthCardActivity$$ViewInjector<T extends InquireHealthCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no such id, so a
    // renamed id shows up at inject time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo'");
    target.etIdCardNo = finder.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'");
    view = finder.findRequiredView(source, R.id.btn_inquiry, "field 'btnInquiry' and method 'onClick'");
    target.btnInquiry = finder.castView(view, R.id.btn_inquiry, "field 'btnInquiry'");
    // The debouncing listener drops rapid repeat taps, so one press of the inquiry button starts
    // one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_org, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tv_org, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_org, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.etIdCardNo = null;
    target.btnInquiry = null;
    target.tvOrg = null;
  }
}
