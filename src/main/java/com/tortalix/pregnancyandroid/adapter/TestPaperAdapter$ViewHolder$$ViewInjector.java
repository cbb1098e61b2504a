/*
 * Binds the seven views of a test paper row to TestPaperAdapter.ViewHolder and wires four of them
 * to the holder's click methods. inject looks up and casts each view by id. For tv_tag, tv_date,
 * tv_tips and btn_del it also sets a click listener that calls onClickTips, onClickDate,
 * onClickTips and onClickBtnDel respectively, so tv_tag and tv_tips share one handler. reset nulls
 * the fields but leaves the listeners on the views.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tortalix.pregnancyandroid.R;

public class TestPaperAdapter$ViewHolder$$ViewInjector<T extends TestPaperAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from the row layout, and castView throws when a
   * view has a different type. The description string, which names the field and any bound method,
   * appears in that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_test_paper, "field 'ivTestPaper'");
    target.ivTestPaper = finder.castView(view, R.id.iv_test_paper, "field 'ivTestPaper'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onClickTips'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives right after the
    // previous one, so a quick double tap does not open the popup and then dismiss it at once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickTips();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClickDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDate();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClickTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickTips();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClickBtnDel'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBtnDel();
        }
      });
    view = finder.findRequiredView(source, R.id.sml, "field 'sml'");
    target.sml = finder.castView(view, R.id.sml, "field 'sml'");
  }

  /**
   * Only the fields are cleared. The click listeners stay set on the views and still call into the
   * target.
   */
  @Override public void reset(T target) {
    target.ivTestPaper = null;
    target.tvTag = null;
    target.rlTop = null;
    target.tvDate = null;
    target.tvTips = null;
    target.btnDel = null;
    target.sml = null;
  }
}
