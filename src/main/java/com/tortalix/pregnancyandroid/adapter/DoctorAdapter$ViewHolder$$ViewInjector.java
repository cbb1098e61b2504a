/*
 * Binds the views of one doctor list row onto a DoctorAdapter.ViewHolder and clears them again.
 * inject looks up each of the seven view IDs in source through the ButterKnife Finder, casts the
 * result to the field's declared type and stores it on target. reset nulls the same seven fields.
 * ButterKnife.inject in the holder's constructor reaches this class, so the IDs and field names
 * here must match the @InjectView annotations on that holder.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.CircleImageView;

public class DoctorAdapter$ViewHolder$$ViewInjector<T extends DoctorAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an ID is absent from the layout,
   * and castView does the same when the view has another type. A layout mismatch therefore
   * surfaces while the holder is being built, not later as a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_gravida_name, "field 'tvGravidaName'");
    target.tvGravidaName = (TextView) finder.castView(view, R.id.tv_gravida_name, "field 'tvGravidaName'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = (TextView) finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = (TextView) finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = (TextView) finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
  }

  /**
   * After this every view field is null until inject runs again, so the holder no longer refers to
   * the row's views.
   */
  @Override public void reset(T target) {
    target.ivHead = null;
    target.tvGravidaName = null;
    target.tvDistance = null;
    target.tvHospital = null;
    target.tvJob = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
  }
}
