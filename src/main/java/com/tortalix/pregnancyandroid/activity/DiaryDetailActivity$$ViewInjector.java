/*
 * Binds DiaryDetailActivity's annotated views and click handlers once its layout exists. inject
 * looks up each id in the source, casts it into the matching field, and attaches debouncing
 * listeners that forward clicks to onClickShare, onClickDel and onClickBack. reset clears only the
 * three view fields, and the listeners stay on the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class DiaryDetailActivity$$ViewInjector<T extends DiaryDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
      target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
      // The same view fills ivActionRight and carries the share listener, so one lookup serves
      // both.
      view = finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight' and method 'onClickShare'");
      target.ivActionRight = finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClickShare();
          }
        });
      view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
      target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
      // iv_action_right2 and ll_action_left have no field; they are looked up only to attach click
      // handlers, and findRequiredView fails at once if the layout lacks them.
      view = finder.findRequiredView(source, R.id.iv_action_right2, "method 'onClickDel'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClickDel();
          }
        });
      view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClickBack();
          }
        });
    }

    @Override public void reset(T target) {
      target.tvActionTitle = null;
      target.ivActionRight = null;
      target.ptrlv = null;
    }
  }
