// Stand-in for Alipay (the payment service is not rebuilt): no payment is ever made; pay() answers unpaid.
package com.tortalix.pregnancyandroid.util;

import android.app.Activity;

/**
 * Alipay for coin purchases. This stand-in reports every payment as not made.
 */
public class UtilPay {
    private final Activity activity;

    public UtilPay(Activity activity) {
        this.activity = activity;
    }

    public void pay(String host, Integer gravidaID, Integer ruleID, Double price, String signature, Double total,
                    String subject, String body) {
        MessageUtils.showMsgDialog(activity, "支付未完成");
    }
}
