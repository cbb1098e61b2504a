/*
 * Binds BuyCoinActivity's views and click handlers from a finder source. inject looks up each
 * required view by id, casts it into the matching field on the target, and gives clickable ids a
 * debouncing listener that forwards to the activity's handler method. The rl_buy view both fills a
 * field and gets a listener, while four other ids only get listeners. reset nulls the seven view
 * fields, so they are usable only between inject and reset.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class BuyCoinActivity$$ViewInjector<T extends BuyCoinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source; the description string only
    // names the member in that error message.
    view = finder.findRequiredView(source, R.id.tv_action_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_action_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_buy, "field 'rlBuy' and method 'onClickBuy'");
    target.rlBuy = finder.castView(view, R.id.rl_buy, "field 'rlBuy'");
    // view still holds the rl_buy lookup here, so this listener is attached to the same view just
    // stored in target.rlBuy.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener collapses clicks that arrive in quick succession into one
        // doClick call; the clicked view argument is ignored.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBuy();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'");
    target.ivAlipay = finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
    view = finder.findRequiredView(source, R.id.iv_wxpay, "field 'ivWxpay'");
    target.ivWxpay = finder.castView(view, R.id.iv_wxpay, "field 'ivWxpay'");
    // ll_action_left has no field on the target; it is looked up only to receive the back-click
    // listener.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_select_amount, "method 'onClickSelectAmount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSelectAmount();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClickAlipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAlipay();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_wxpay, "method 'onClickWxpay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickWxpay();
        }
      });
  }

  /**
   * Only the fields are cleared; listeners attached in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tvLeft = null;
    target.tvTitle = null;
    target.rlBuy = null;
    target.tvAmount = null;
    target.tvMoney = null;
    target.ivAlipay = null;
    target.ivWxpay = null;
  }
}
