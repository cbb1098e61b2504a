/*
 * Looks up the type label, type icon and name views of a Bluetooth device row, casts each to its
 * field type and stores it on a HeartDeviceAdapter.ViewHolder. A missing ID or a wrong type fails
 * with the quoted field name. reset nulls the same three fields.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class HeartDeviceAdapter$ViewHolder$$ViewInjector<T extends HeartDeviceAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = (ImageView) finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.tvType = null;
    target.ivType = null;
    target.tvName = null;
  }
}
