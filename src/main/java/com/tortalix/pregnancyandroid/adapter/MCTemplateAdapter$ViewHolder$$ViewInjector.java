/*
 * Binds the checkbox and name label of a template row into MCTemplateAdapter.ViewHolder and wires
 * the row container with id rl to call the holder's onClickRl. The click goes through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. reset clears the two view fields
 * but leaves the click listener in place.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MCTemplateAdapter$ViewHolder$$ViewInjector<T extends MCTemplateAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The container is looked up only to attach the listener; no holder field keeps it.
    view = finder.findRequiredView(source, R.id.rl, "method 'onClickRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickRl();
        }
      });
  }

  @Override public void reset(T target) {
    target.cb = null;
    target.tvName = null;
  }
}
