/*
 * ButterKnife injector for MCDialog.ViewHolder: inject binds three views by resource ID from the
 * source into the holder, failing through findRequiredView if any ID is missing, and reset nulls
 * them.
 */
package com.tortalix.pregnancyandroid.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MCDialog$ViewHolder$$ViewInjector<T extends MCDialog.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.tv_fore, "field 'tvFore'");
    target.tvFore = finder.castView(view, R.id.tv_fore, "field 'tvFore'");
  }

  /**
   * Clears exactly the three fields that inject set.
   */
  @Override public void reset(T target) {
    target.ll = null;
    target.tvCurrent = null;
    target.tvFore = null;
  }
}
