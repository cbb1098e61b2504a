/*
 * Binds the four views that ConversationFragment's @InjectView fields name. inject looks up each
 * view in source by its resource ID, casts it to the field's type and stores it on the target.
 * reset nulls the same four fields, and the quoted field name travels with each lookup for error
 * messages.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tortalix.pregnancyandroid.R;

public class ConversationFragment$$ViewInjector<T extends ConversationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_action_left, "field 'ivActionLeft'");
    target.ivActionLeft = finder.castView(view, R.id.iv_action_left, "field 'ivActionLeft'");
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.smlv, "field 'smlv'");
    target.smlv = finder.castView(view, R.id.smlv, "field 'smlv'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rlEmptyView'");
    target.rlEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'rlEmptyView'");
  }

  /**
   * Must clear exactly the fields that inject sets, so a field added to one needs adding to the
   * other.
   */
  @Override public void reset(T target) {
    target.ivActionLeft = null;
    target.tvActionTitle = null;
    target.smlv = null;
    target.rlEmptyView = null;
  }
}
