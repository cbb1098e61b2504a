/*
 * Binds one labelled line of selectable tags. inject looks up the required tv_name label and the
 * flowlayout view, casting the latter to TagFlowLayout; reset nulls both fields. The activity
 * fills that layout through a TagAdapter and reads its selection back on submit.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MenstrualRecordActivity$ViewHolderLine$$ViewInjector<T extends MenstrualRecordActivity.ViewHolderLine> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = (TagFlowLayout) finder.castView(view, R.id.flowlayout, "field 'flowLayout'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.flowLayout = null;
  }
}
