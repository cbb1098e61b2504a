/*
 * Fills DiaryDetailActivity.ViewHolderFV's tvContent from the footer view passed as source,
 * failing if tv_content is absent, and reset nulls it again. The holder's constructor triggers
 * this through ButterKnife.inject.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class DiaryDetailActivity$ViewHolderFV$$ViewInjector<T extends DiaryDetailActivity.ViewHolderFV> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
      target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override public void reset(T target) {
      target.tvContent = null;
    }
  }
