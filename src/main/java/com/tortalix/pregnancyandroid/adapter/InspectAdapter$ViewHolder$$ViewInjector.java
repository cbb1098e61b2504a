/*
 * Binds the ten views of a check-plan row to InspectAdapter.ViewHolder and releases them on reset.
 * The ViewHolder constructor calls inject and then reads ivClock, so ivClock must be assigned here
 * before that read.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class InspectAdapter$ViewHolder$$ViewInjector<T extends InspectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If the inflated row lacks any of these ids, or a view's class does
   * not fit its field type, inject fails while the holder is built, and the message names the
   * field.
   */
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.<LinearLayout>castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_week_range, "field 'tvWeekRange'");
    target.tvWeekRange = finder.<TextView>castView(view, R.id.tv_week_range, "field 'tvWeekRange'");
    view = finder.findRequiredView(source, R.id.tv_date_range, "field 'tvDateRange'");
    target.tvDateRange = finder.<TextView>castView(view, R.id.tv_date_range, "field 'tvDateRange'");
    view = finder.findRequiredView(source, R.id.iv_clock, "field 'ivClock'");
    target.ivClock = finder.<ImageView>castView(view, R.id.iv_clock, "field 'ivClock'");
    view = finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'");
    target.tvAlert = finder.<TextView>castView(view, R.id.tv_alert, "field 'tvAlert'");
    view = finder.findRequiredView(source, R.id.tv_alert_date, "field 'tvAlertDate'");
    target.tvAlertDate = finder.<TextView>castView(view, R.id.tv_alert_date, "field 'tvAlertDate'");
    view = finder.findRequiredView(source, R.id.tv_importance_content, "field 'tvImportanceContent'");
    target.tvImportanceContent = finder.<TextView>castView(view, R.id.tv_importance_content, "field 'tvImportanceContent'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.<ImageView>castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_importance, "field 'tvImportance'");
    target.tvImportance = finder.<TextView>castView(view, R.id.tv_importance, "field 'tvImportance'");
  }

  /**
   * Nulls each view field; the holder's clockDefault is not a view field and keeps its drawable.
   */
  @Override public void reset(T target) {
    target.llRoot = null;
    target.tvTitle = null;
    target.tvWeekRange = null;
    target.tvDateRange = null;
    target.ivClock = null;
    target.tvAlert = null;
    target.tvAlertDate = null;
    target.tvImportanceContent = null;
    target.ivArrow = null;
    target.tvImportance = null;
  }
}
