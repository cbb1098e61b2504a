/*
 * Binds the eight views of an inquiry-head list row to the matching fields of
 * InquiryHeadAdapter.ViewHolder, and clears them again on reset. ButterKnife.inject, called from
 * the ViewHolder constructor, leads to inject here, so each field set below must match an
 * @InjectView field in the holder and an id in the row layout.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.CircleImageView;

public class InquiryHeadAdapter$ViewHolder$$ViewInjector<T extends InquiryHeadAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched from source by id with findRequiredView, which fails with an error naming
   * the quoted field if the layout lacks that id. castView then casts it to the field's type, so a
   * view of the wrong class also fails here, when the holder is built, rather than later in
   * getView.
   */
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.<CircleImageView>castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.<TextView>castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDept'");
    target.tvDept = finder.<TextView>castView(view, R.id.tv_dept, "field 'tvDept'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.<TextView>castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.<TextView>castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_unread_count, "field 'tvUnreadCount'");
    target.tvUnreadCount = finder.<TextView>castView(view, R.id.tv_unread_count, "field 'tvUnreadCount'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row views; after this the fields
   * are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvState = null;
    target.tvDept = null;
    target.tvLevel = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvUnreadCount = null;
  }
}
