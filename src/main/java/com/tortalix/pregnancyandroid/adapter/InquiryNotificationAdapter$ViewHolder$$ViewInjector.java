/*
 * Binds the four text views of a notification row to InquiryNotificationAdapter.ViewHolder and
 * nulls them on reset. The field names and ids here must stay in step with that holder and the
 * item_inquiry_message layout.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class InquiryNotificationAdapter$ViewHolder$$ViewInjector<T extends InquiryNotificationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a view of the wrong type fails here when the holder is built, and the error
   * names the quoted field.
   */
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.<TextView>castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.<TextView>castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.<TextView>castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Nulls the four fields so the holder no longer references the row views.
   */
  @Override public void reset(T target) {
    target.tvDate = null;
    target.tvDoctorName = null;
    target.tvTeamName = null;
    target.tvContent = null;
  }
}
