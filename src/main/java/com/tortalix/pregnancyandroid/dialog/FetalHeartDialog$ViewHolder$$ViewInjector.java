/*
 * ButterKnife injector for FetalHeartDialog.ViewHolder: inject looks up four views by resource ID
 * in the source and assigns them to the holder's fields, and reset clears those same fields.
 */
package com.tortalix.pregnancyandroid.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class FetalHeartDialog$ViewHolder$$ViewInjector<T extends FetalHeartDialog.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the inflated layout; the quoted field name
    // only labels that error.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_abort, "field 'tvAbort'");
    target.tvAbort = finder.castView(view, R.id.tv_abort, "field 'tvAbort'");
  }

  /**
   * Drops the references so the holder no longer keeps the views.
   */
  @Override public void reset(T target) {
    target.ll = null;
    target.tvSubmit = null;
    target.tvSave = null;
    target.tvAbort = null;
  }
}
