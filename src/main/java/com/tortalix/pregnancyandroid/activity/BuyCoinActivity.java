/*
 * Coin purchase screen. The user picks an amount in CoinAmountSelectActivity, which comes back as
 * a CoinRule in onActivityResult, and picks a payment way that onClickAlipay or onClickWxpay
 * stores in payway. Tapping buy shows a confirm dialog. On confirm, a progress dialog opens and an
 * AsyncTask posts the rule id and user id to the server. The task's onPostExecute closes the
 * dialog and parses the returned Recharge list. It then either passes the Alipay signature to
 * UtilPay or builds a WeChat PayReq and sends it through api. coinRule and payway are shared state
 * read when confirm is clicked and again when the task finishes, and init must run first so api
 * exists.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CoinRule;
import com.tortalix.pregnancyandroid.model.Recharge;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UtilPay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCoinActivity extends BaseActivity {

    /**
     * Payment way codes stored in payway; the confirm callback compares against exactly these two
     * values.
     */
    public static final int ALIPAY = 1;
    public static final int WXPAY = 2;

    @InjectView(R.id.tv_action_left)
    TextView tvLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvTitle;

    @InjectView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.iv_alipay)
    ImageView ivAlipay;
    @InjectView(R.id.iv_wxpay)
    ImageView ivWxpay;

    /**
     * Null until a selection returns with RESULT_OK; onClickBuy refuses to proceed while it is
     * null, and both tasks read it assuming it was set before the request started.
     */
    private CoinRule coinRule;
    /**
     * Starts as ALIPAY and changes only through the two payment-way click handlers.
     */
    private int payway = ALIPAY;

    /**
     * Created and registered in init; used only by WxpayTask to send the pay request.
     */
    private IWXAPI api;

    @Override
    protected int layoutResId() {
        return R.layout.activity_buy_coin;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvTitle.setText("孕豆购买");

        /** register with WeChat for payments */
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the buy button whenever the screen comes back to the foreground.
        rlBuy.setClickable(true);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        AnimUtils.inLeftOutRight(oThis);
        oThis.finish();
    }

    @OnClick(R.id.rl_buy)
    void onClickBuy() {
        // The button is disabled while the click is handled and re-enabled at the end of this
        // method and again in onResume.
        rlBuy.setClickable(false);
        if (coinRule != null) {
            MessageUtils.showMsgDialogClick(
                    oThis,
                    "您即将购买孕豆",
                    "请确认购买金额和支付方式。",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The progress dialog opened here is closed as the first step of each
                            // task's onPostExecute.
                            openProDialog("");

                            // payway is read when confirm is clicked, not when buy was tapped, so
                            // the most recent selection wins.
                            if (payway == ALIPAY) {
                                reqAlipay(coinRule.getId(), MyApplication.getInstance().getUser_2().getId(), URLUtils.URLGMYB);
                            } else if (payway == WXPAY) {
                                reqWxpay(coinRule.getId(), MyApplication.getInstance().getUser_2().getId(), URLUtils.URLGMYBWX);
                            }

                        }
                    },
                    new View.OnClickListener() {
                        // Cancel does nothing: no request is sent and no progress dialog is
                        // opened.
                        @Override
                        public void onClick(View v) {

                        }
                    }
            );
        } else {
            Toast.makeText(oThis, "未选择购买数量，请检查！", Toast.LENGTH_SHORT).show();
        }
        rlBuy.setClickable(true);

    }

    @OnClick(R.id.rl_select_amount)
    void onClickSelectAmount() {
        Intent intent = new Intent(oThis, CoinAmountSelectActivity.class);
        // Request code 1 is not checked in onActivityResult, so any RESULT_OK result is treated as
        // a coin selection.
        oThis.startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_alipay)
    void onClickAlipay() {
        ivAlipay.setVisibility(View.VISIBLE);
        ivWxpay.setVisibility(View.GONE);
        payway = ALIPAY;
    }

    @OnClick(R.id.rl_wxpay)
    void onClickWxpay() {
        ivAlipay.setVisibility(View.GONE);
        ivWxpay.setVisibility(View.VISIBLE);
        payway = WXPAY;
    }

    /**
     * Builds the form params from both ids, e.g. ruleID 3 and gravidaID 42 give {gravidaID: "42",
     * ruleID: "3"}, then runs the request off the UI thread.
     */
    private void reqAlipay(int ruleID, int gravidaID, String url) {
        Map<String, String> param = new HashMap<>();
        param.put("gravidaID", String.valueOf(gravidaID));
        param.put("ruleID", String.valueOf(ruleID));

        AlipayTask alipayTask = new AlipayTask(param, url);
        alipayTask.execute();
    }

    /**
     * Same parameters as reqAlipay; only the URL and the task that handles the response differ.
     */
    private void reqWxpay(int ruleID, int gravidaID, String url) {
        Map<String, String> param = new HashMap<>();
        param.put("gravidaID", String.valueOf(gravidaID));
        param.put("ruleID", String.valueOf(ruleID));

        WxpayTask wxpayTask = new WxpayTask(param, url);
        wxpayTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A new selection replaces the previous one. The amount shows with two decimals, e.g.
            // 9.5 becomes 9.50, formatted in the default locale.
            coinRule = (CoinRule) data.getSerializableExtra("coinRule");
            tvAmount.setText(coinRule.getCoinValue() + "个");
            tvMoney.setText("金额:" + String.format("%.2f", coinRule.getAmount()) + "元");
            tvMoney.setTextColor(Color.RED);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class AlipayTask extends BaseAsyncTask {

        public AlipayTask(Map<String, String> param, String url) {
            super(param, url);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // Closing first ensures the progress dialog goes away on every branch below, including
            // connection failure.
            closeProDialog();

            if (jsonObject != null) {
                // The server signals success with 0. fastjson's getIntValue also returns 0 when
                // the key is absent, so a response without success takes this branch.
                if (jsonObject.getIntValue("success") == 0) {
                    List<Recharge> rechargeList = JSON.parseArray(jsonObject.getString("data"), Recharge.class);
                    UtilPay utilPay = new UtilPay(oThis);

                    // Amount is re-checked because it may be null; a zero or negative amount shows
                    // the not-selected toast instead of paying.
                    if (coinRule.getAmount() != null && coinRule.getAmount() > 0) {
                        // Only the first Recharge entry is used. The amount is passed in two
                        // argument positions and the same fixed text in the last two.
                        utilPay.pay(URLUtils.HOST,
                                MyApplication.getInstance().getUser_2().getId(),
                                coinRule.getId(),
                                coinRule.getAmount(),
                                rechargeList.get(0).getAlipaySignture(),
                                coinRule.getAmount(),
                                "孕币购买",
                                "孕币购买"
                        );
                    } else {
                        Toast.makeText(oThis, "未选择购买数量，请检查！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(oThis, "连接失败！", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(jsonObject);
        }
    }

    private class WxpayTask extends BaseAsyncTask {

        public WxpayTask(Map<String, String> param, String url) {
            super(param, url);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            closeProDialog();

            if (jsonObject != null) {
                if (jsonObject.getIntValue("success") == 0) {
                    List<Recharge> rechargeList = JSON.parseArray(jsonObject.getString("data"), Recharge.class);

                    if (coinRule.getAmount() != null && coinRule.getAmount() > 0) {
                        // The WeChat signature is itself a JSON string inside the Recharge record,
                        // so it is parsed a second time. Its keys (appid, mch_id, prepay_id,
                        // nonce_str, timestamp, ext_package, sign) are copied into the matching
                        // PayReq fields.
                        String pre = rechargeList.get(0).getWxPaySignture();
                        JSONObject signture = JSONObject.parseObject(pre);
                        final PayReq req = new PayReq();
                        req.appId = signture.getString("appid");
                        req.partnerId = signture.getString("mch_id");
                        req.prepayId = signture.getString("prepay_id");
                        req.nonceStr = signture.getString("nonce_str");
                        req.timeStamp = signture.getString("timestamp");
                        req.packageValue = signture.getString("ext_package");
                        req.sign = signture.getString("sign");
                        req.extData = "app data";
                        Log.d("sss", "appid:" + signture.getString("appid"));
                        Log.d("sss", "mch_id:" + signture.getString("mch_id"));
                        Log.d("sss", "prepay_id:" + signture.getString("prepay_id"));
                        Log.d("sss", "noncestr:" + signture.getString("nonce_str"));
                        Log.d("sss", "timestamp:" + signture.getString("timestamp"));
                        Log.d("sss", "ext_package:" + signture.getString("ext_package"));
                        Log.d("sss", "sign:" + signture.getString("sign"));
                        // Hands the request to the WeChat API; this class receives no payment
                        // result from it.
                        api.sendReq(req);

                    } else {
                        Toast.makeText(oThis, "未选择购买数量，请检查！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(oThis, "连接失败！", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(jsonObject);
        }
    }
}
