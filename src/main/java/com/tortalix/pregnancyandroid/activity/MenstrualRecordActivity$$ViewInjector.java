/*
 * Binds the record screen's views to the activity. inject looks up four views by id and fails if
 * any is absent: the title text, the container layout, the back area and the submit button. Clicks
 * on the back area go to onClickBack and clicks on submit go to onClickSubmit. reset nulls only
 * the two view fields and leaves both listeners on their views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MenstrualRecordActivity$$ViewInjector<T extends MenstrualRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    // Uses a debounced listener, so a quick double tap on submit does not start two commit
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.llContainer = null;
  }
}
