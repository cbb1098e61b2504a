/*
 * Binds WXPayEntryActivity's annotated views and click handlers through ButterKnife.Injector.
 * inject looks up each required view id in source and casts it into the matching field on target.
 * It then attaches click listeners that call the activity's handler methods. reset clears the view
 * fields again.
 */
package com.tortalix.pregnancyandroid.wxapi;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class WXPayEntryActivity$$ViewInjector<T extends WXPayEntryActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
        // Each handler is wrapped in a DebouncingOnClickListener that forwards the click to the
        // named method on target.
        view = finder.findRequiredView(source, R.id.rl_coin_buy, "field 'rlCoinBuy' and method 'onClickBuy'");
        target.rlCoinBuy = finder.castView(view, R.id.rl_coin_buy, "field 'rlCoinBuy'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickBuy();
            }
          });
        view = finder.findRequiredView(source, R.id.rl_trade_history, "field 'rlTradeHistory' and method 'onClickHistory'");
        target.rlTradeHistory = finder.castView(view, R.id.rl_trade_history, "field 'rlTradeHistory'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickHistory();
            }
          });
        view = finder.findRequiredView(source, R.id.tv_coin_balance, "field 'tvCoinBalance'");
        target.tvCoinBalance = finder.castView(view, R.id.tv_coin_balance, "field 'tvCoinBalance'");
        // ll_action_left is bound only for its click, so it has no field for reset to clear.
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickBack();
            }
          });
      }
  /**
   * Nulls the four view fields; the click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.rlCoinBuy = null;
    target.rlTradeHistory = null;
    target.tvCoinBalance = null;
  }
}
