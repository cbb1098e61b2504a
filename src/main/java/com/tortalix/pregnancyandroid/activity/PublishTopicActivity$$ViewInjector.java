/*
 * Binds the publish screen's layout views to PublishTopicActivity's fields and wires their
 * listeners, using ButterKnife's injector contract. inject looks up each view by resource id
 * through the supplied finder, casts it to the field's type and, where the activity has a handler
 * method, attaches a listener that forwards to it. reset later clears the field references. inject
 * has to run after the layout is inflated, because every lookup is required and the finder reports
 * an error naming the field or method when an id is absent.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.widget.NoScrollGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishTopicActivity$$ViewInjector<T extends PublishTopicActivity> implements ButterKnife.Injector<T> {
  @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each block overwrites it first, so a listener line
    // always acts on the view found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The description names both the field and the handler, so a failed lookup reports everything
    // that depended on this id.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = (TextView) finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being dispatched, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override    public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_block, "field 'tvBlock'");
    target.tvBlock = (TextView) finder.castView(view, R.id.tv_block, "field 'tvBlock'");
    view = finder.findRequiredView(source, R.id.tb_compress_pic, "field 'swCompressPic' and method 'onClickSwPic'");
    target.swCompressPic = (ToggleButton) finder.castView(view, R.id.tb_compress_pic, "field 'swCompressPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override    public void doClick(View view) {
        target.onClickSwPic();
      }
    });
    // The weather toggle is bound through a checked-change listener rather than a click listener,
    // so the handler also runs when the activity calls setChecked itself, as it does to switch the
    // toggle off after a failed weather request.
    view = finder.findRequiredView(source, R.id.tb_show_weather, "field 'swShowWeather' and method 'OnCheckedChangedWeather'");
    target.swShowWeather = (ToggleButton) finder.castView(view, R.id.tb_show_weather, "field 'swShowWeather'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChangedWeather(isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'");
    target.tvWeather = (TextView) finder.castView(view, R.id.tv_weather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tv_pic_size, "field 'tvPicSize'");
    target.tvPicSize = (TextView) finder.castView(view, R.id.tv_pic_size, "field 'tvPicSize'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (ScrollView) finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = (NoScrollGridView) finder.castView(view, R.id.gv_img, "field 'gvImg'");
    view = finder.findRequiredView(source, R.id.rl_block, "field 'rlBlock' and method 'onClickRlBlock'");
    target.rlBlock = (RelativeLayout) finder.castView(view, R.id.rl_block, "field 'rlBlock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override    public void doClick(View view) {
        target.onClickRlBlock();
      }
    });
    // The divider lines are kept as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_line_block, "field 'vLineBlock'");
    target.vLineBlock = view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.v_line_title, "field 'vLineTitle'");
    target.vLineTitle = view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = (LinearLayout) finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'tfl'");
    target.tfl = (TagFlowLayout) finder.castView(view, R.id.flowlayout, "field 'tfl'");
    // The back area and the location row have no field in the activity; only their click handlers
    // are bound.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override    public void doClick(View view) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_location, "method 'onClickRlLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override    public void doClick(View view) {
        target.onClickRlLocation();
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners attached in inject are left on the views.
   */
  @Override  public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.etContent = null;
    target.tvLocation = null;
    target.tvBlock = null;
    target.swCompressPic = null;
    target.swShowWeather = null;
    target.tvWeather = null;
    target.tvPicSize = null;
    target.sv = null;
    target.gvImg = null;
    target.rlBlock = null;
    target.vLineBlock = null;
    target.etTitle = null;
    target.vLineTitle = null;
    target.tvAdd = null;
    target.llTag = null;
    target.tfl = null;
  }
}
