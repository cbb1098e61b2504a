/*
 * Drives the coin wallet under Robolectric against the inherited SERVER fixture. Each test first
 * calls login, which adds an account row, sets the app's user and stores the same mobile and
 * password in preferences. Coins then arrive in one of two ways: a recharge card's QR text is
 * handed to CommonScanActivity.scanResult, or coins are bought in BuyCoinActivity after an amount
 * is chosen in CoinAmountSelectActivity. payAnswer picks out the intent that is bound for a
 * WXPayEntryActivity, and the test then starts that screen by hand. The pay result set on
 * WXAPIFactory outlives a test, so unpaid resets it after each one.
 */
package com.tortalix.pregnancyandroid.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BuyCoinActivity;
import com.tortalix.pregnancyandroid.activity.CoinAmountSelectActivity;
import com.tortalix.pregnancyandroid.activity.CommonScanActivity;
import com.tortalix.pregnancyandroid.activity.HistoryTradeActivity;
import com.tortalix.pregnancyandroid.wxapi.WXPayEntryActivity;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The coin wallet, buying coins and recharge cards. */
public class CoinTest extends Community {

    @After
    public void unpaid() {
        // Sets the pay result back to -2, which the second test shows ending in 支付失败, so the 0
        // that test sets cannot carry into later tests.
        WXAPIFactory.setPayResult(-2);
    }

    private static void login(int id) {
        // The id keeps users apart: 701 gives mobile 13800000701 and password pw701, and both also
        // go into the dlzh and dlmm preferences.
        String mobile = "13800000" + id;
        SERVER.insert("account", JSON.parseObject("{mobile: '" + mobile + "', password: 'pw" + id + "', gravidaID: " + id + "}"));
        user("{id: " + id + ", nick: '小雨', mobile: '" + mobile + "'}");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "dlzh", mobile);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "dlmm", "pw" + id);
    }

    private static void scan(CommonScanActivity scanner, String code) {
        // Skips the camera: the decoded text goes straight to the scanner's result callback with
        // null bytes and points and an empty Bundle.
        scanner.scanResult(new Result(code, null, null, BarcodeFormat.QR_CODE), new Bundle());
    }

    /** The answer the WeChat stand-in sends to the pay entry screen. */
    private static Intent payAnswer() throws Exception {
        // A one-element array lets the lambda keep a match from one poll to the next, since a
        // lambda may only capture effectively final locals.
        Intent[] answer = new Intent[1];
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Each poll takes one started intent off the queue. Intents for other screens are
            // dropped and an earlier match is kept, so the wait ends once any WXPayEntryActivity
            // intent has gone by.
            answer[0] = next != null && next.getComponent().getClassName().endsWith("WXPayEntryActivity") ? next : answer[0];
            return answer[0] != null;
        });
        return answer[0];
    }

    @Test
    public void aScannedRechargeCardAddsItsCoinsOnceAndTheWalletShowsThem() throws Exception {
        login(701);
        SERVER.insert("rechargeCard", JSON.parseObject("{password: 'R701XYZ', coinValue: 100}"));
        CommonScanActivity scanner = start(CommonScanActivity.class,
                new Intent().putExtra("ScanMode", 768));
        // Scans a password that has no card row: the first ok() answers the 是否充值 prompt and the
        // second closes the 充值卡无效 result.
        scan(scanner, "recharge100 R000BAD");
        assertEquals("是否充值", ok());
        assertEquals("充值卡无效", ok());
        scan(scanner, "recharge100 R701XYZ");
        ok();
        until(scanner::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // Scanning the same valid card a second time is refused as used, so the wallet below must
        // show one card's 100 coins and not 200.
        scan(scanner, "recharge100 R701XYZ");
        ok();
        assertEquals("充值卡已被使用", ok());

        WXPayEntryActivity wallet = start(WXPayEntryActivity.class, null);
        TextView balance = (TextView) wallet.findViewById(R.id.tv_coin_balance);
        until(() -> "100个".equals(balance.getText().toString()));
        click(wallet, R.id.rl_trade_history);
        HistoryTradeActivity trades = next(HistoryTradeActivity.class);
        ListView lv = list(trades.getWindow().getDecorView(), 1);
        // Row 1 is read because list positions count the header, so the recharge trade sits at 1.
        assertEquals("充值卡充值", text(lv.getAdapter().getView(1, null, lv), R.id.history_list_yt));
        assertEquals("+100个", text(lv.getAdapter().getView(1, null, lv), R.id.history_list_je));
    }

    @Test
    public void coinsBoughtByAlipayOrWeChatStayUnpaidUnlessPayIsSetAndTheResultIsShown() throws Exception {
        login(702);
        BuyCoinActivity buy = start(BuyCoinActivity.class, null);
        click(buy, R.id.rl_buy);
        assertEquals("未选择购买数量，请检查！", ShadowToast.getTextOfLatestToast());
        click(buy, R.id.rl_select_amount);
        // The amount screen is started by hand from the intent BuyCoinActivity asked with, and its
        // result is fed back through receiveResult. Item 0 becomes 100个.
        Intent asked = shadowOf(buy).getNextStartedActivityForResult().intent;
        CoinAmountSelectActivity amounts = start(CoinAmountSelectActivity.class, asked);
        ListView lv = (ListView) amounts.findViewById(R.id.lv);
        until(() -> lv.getAdapter() != null);
        lv.performItemClick(null, 0, 0);
        shadowOf(buy).receiveResult(asked, Activity.RESULT_OK, shadowOf(amounts).getResultIntent());
        assertEquals("100个", text(buy, R.id.tv_amount));
        click(buy, R.id.rl_buy);
        // Without rl_wxpay clicked the purchase goes the other pay way. The prompt is confirmed
        // and the result is 支付未完成.
        ok();
        assertEquals("支付未完成", ok());
        click(buy, R.id.rl_wxpay);
        click(buy, R.id.rl_buy);
        assertEquals("请确认购买金额和支付方式。", ok());
        Intent answer = payAnswer();
        start(WXPayEntryActivity.class, answer);
        assertEquals("支付失败", ok());
        // With result -2 the failed WeChat payment leaves the server balance at 0.
        assertEquals(0, SERVER.find("gravida", "id", 702).getIntValue("coinBalance"));

        WXAPIFactory.setPayResult(0);
        click(buy, R.id.rl_buy);
        ok();
        answer = payAnswer();
        // The same answer is delivered to two more WXPayEntryActivity classes under other
        // packages; each reports 支付成功, and the first one finishes itself.
        Activity selrozo = start(com.selrozo.umandroid.wxapi.WXPayEntryActivity.class, answer);
        assertEquals("支付成功", ok());
        assertTrue(selrozo.isFinishing());
        start(com.selrozo.umandroid.enterprise.wxapi.WXPayEntryActivity.class, answer);
        assertEquals("支付成功", ok());
    }
}
