/*
 * Populates DiaryDetailActivity.ViewHolderHV from the list header view. The state, date and
 * weekday labels are found by id and cast to TextView, and the divider is stored as a plain View.
 * reset nulls all four fields, and the holder's constructor runs inject through ButterKnife.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class DiaryDetailActivity$ViewHolderHV$$ViewInjector<T extends DiaryDetailActivity.ViewHolderHV> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
      target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
      view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
      target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
      view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
      target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
      // vLine is declared as View, so the found view is assigned without castView.
      view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
      target.vLine = view;
    }

    @Override public void reset(T target) {
      target.tvState = null;
      target.tvDate = null;
      target.tvDay = null;
      target.vLine = null;
    }
  }
