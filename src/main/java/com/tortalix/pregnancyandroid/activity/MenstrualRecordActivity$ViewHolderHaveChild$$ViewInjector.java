/*
 * Binds a group row that holds child lines. inject requires the tv_name label and the ll_container
 * layout in the row view, assigns both and fails if either is missing; reset nulls both. The
 * activity adds one line view per second-level item to that container.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MenstrualRecordActivity$ViewHolderHaveChild$$ViewInjector<T extends MenstrualRecordActivity.ViewHolderHaveChild> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.llContainer = null;
  }
}
