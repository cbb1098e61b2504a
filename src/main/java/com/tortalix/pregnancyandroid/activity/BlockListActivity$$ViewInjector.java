/*
 * Binds the block-list screen's title and list views onto a BlockListActivity and routes clicks on
 * the left action area to its no-argument onClick, which closes the screen; reset clears the two
 * view fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

// Generated code from Butter Knife. Do not modify!
public class BlockListActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.BlockListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // ll_action_left has no field and is bound only for the click; the clicked view is dropped
    // because onClick takes no argument.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.lv = null;
  }
}
