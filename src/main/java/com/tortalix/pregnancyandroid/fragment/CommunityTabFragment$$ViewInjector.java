/*
 * Connects ten views of the inflated layout to fields on a CommunityTabFragment and wires three of
 * them to its click handlers. inject looks up each id through the Finder, casts the view to the
 * field's type and assigns it. Three views also get a click listener: the left action area and the
 * right action icon call target.onClick(view), and the go button calls target.onClickGo(). reset
 * later sets every field that inject filled back to null.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class CommunityTabFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.CommunityTabFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup runs findRequiredView and then castView. The quoted description names the field,
     * and the method if there is one, so that a missing or wrongly typed view gives a readable
     * error. Both calls use the same id.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
        target.llActionLeft = (LinearLayout) finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
        // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap
        // starts at most one handler call.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // The left action area and the right action icon share this one handler, which tells
              // them apart by v.getId().
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight' and method 'onClick'");
        target.ivActionRight = (ImageView) finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
        view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
        target.ivBottom = (ImageView) finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
        view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
        target.llTab = (LinearLayout) finder.castView(view, R.id.ll_tab, "field 'llTab'");
        view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClickGo'");
        target.btnGo = (Button) finder.castView(view, R.id.btn_go, "field 'btnGo'");
        // The go button's handler takes no view argument, so the listener drops p0 and calls
        // onClickGo directly.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickGo();
            }
          });
        view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
        target.llHint = (LinearLayout) finder.castView(view, R.id.ll_hint, "field 'llHint'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.ll_hint2, "field 'llHint2'");
        target.llHint2 = (LinearLayout) finder.castView(view, R.id.ll_hint2, "field 'llHint2'");
      }
  /**
   * Clears exactly the ten fields assigned in inject, so the target no longer holds the views
   * after its view hierarchy is released.
   */
  @Override public void reset(T target) {
      target.llActionLeft = null;
      target.tvActionTitle = null;
      target.ivActionRight = null;
      target.rg = null;
      target.ivBottom = null;
      target.llTab = null;
      target.btnGo = null;
      target.llHint = null;
      target.tvHint = null;
      target.llHint2 = null;
  }
}
