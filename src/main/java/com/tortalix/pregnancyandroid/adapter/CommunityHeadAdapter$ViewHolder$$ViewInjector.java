/*
 * Binds the thirteen views of a CommunityHeadAdapter row to its ViewHolder fields and clears them
 * again. inject looks up each id in source through the Finder and casts the found view to the
 * field's type. reset sets the same fields back to null, so both methods must stay in step with
 * the holder's annotations.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class CommunityHeadAdapter$ViewHolder$$ViewInjector<T extends CommunityHeadAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required: findRequiredView fails with the quoted field description when an
   * id is missing from source, so a layout without any one of these ids stops the row from
   * binding. castView fits the found view to the declared field type, using the same description
   * if the types do not match.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_gravida_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_gravida_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_good, "field 'tvGood'");
    target.tvGood = finder.castView(view, R.id.tv_good, "field 'tvGood'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.iv_zhi_ding, "field 'ivZhiDing'");
    target.ivZhiDing = finder.castView(view, R.id.iv_zhi_ding, "field 'ivZhiDing'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views; the holder must be
   * injected again before it is used after this.
   */
  @Override public void reset(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvVip = null;
    target.tvContent = null;
    target.tvMore = null;
    target.tvAddress = null;
    target.tvCollect = null;
    target.tvComment = null;
    target.tvGood = null;
    target.gvImg = null;
    target.llRoot = null;
    target.ivZhiDing = null;
  }
}
