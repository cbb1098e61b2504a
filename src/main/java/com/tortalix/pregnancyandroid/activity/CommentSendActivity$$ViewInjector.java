/*
 * Binds the comment-sending screen's views to the activity's fields and click handlers through
 * ButterKnife's injector contract. inject looks up each view by resource id, casts it into the
 * matching target field, and attaches debounced click listeners that call back into the activity,
 * while reset clears the field references afterwards.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.widget.NoScrollGridView;

public class CommentSendActivity$$ViewInjector<T extends CommentSendActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call passes a description that names the field or method in the error
   * raised when the id is absent from the layout, so a layout change that drops one of these ids
   * fails here at injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickTvSend'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    // The debouncing listener collapses rapid repeated taps, so a fast double tap on send does not
    // call onClickTvSend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickTvSend();
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_content, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tb_compress_pic, "field 'swCompressPic' and method 'onClickSwPic'");
    target.swCompressPic = finder.castView(view, R.id.tb_compress_pic, "field 'swCompressPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickSwPic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pic_size, "field 'tvPicSize'");
    target.tvPicSize = finder.castView(view, R.id.tv_pic_size, "field 'tvPicSize'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The back container is bound only for its click, so it has no field and nothing to clear in
    // reset.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only the seven field references are nulled; the click listeners set on the views stay
   * attached.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.etComment = null;
    target.swCompressPic = null;
    target.tvPicSize = null;
    target.gvImg = null;
    target.tvAdd = null;
  }
}
