/*
 * Shows the user's coin balance and also acts as the WeChat payment result screen. init creates
 * the WeChat API and passes it the launching intent, and onNewIntent does the same for later
 * intents. onResp turns the result into a success or failure dialog. Every onResume logs in again
 * with stored preferences to refresh the balance. The click handlers open the buy and history
 * screens or close this one.
 */
package com.tortalix.pregnancyandroid.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.BuyCoinActivity;
import com.tortalix.pregnancyandroid.activity.HistoryTradeActivity;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.runner.UserLoginHandler;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;

/**
 * 我的孕豆
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI api;

    @InjectView(R.id.tv_action_title)
    TextView tvTitle;
    @InjectView(R.id.rl_coin_buy)
    RelativeLayout rlCoinBuy;// 立即购买
    @InjectView(R.id.rl_trade_history)
    RelativeLayout rlTradeHistory;// 交易历史
    @InjectView(R.id.tv_coin_balance)
    TextView tvCoinBalance;// 孕豆余额


    @Override
    protected int layoutResId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText("我的孕豆");

        // api must be created here, because onNewIntent calls it for every later intent.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the login on every resume with two stored preference strings, so the balance shown
        // is refreshed after returning from another screen.
        UserLoginHandler userLoginHandler = new UserLoginHandler(oThis, PreferencesUtils.getString(oThis, "dlzh"), PreferencesUtils.getString(oThis, "dlmm"));
        userLoginHandler.userLogin(new UserLoginHandler.UserLoginCallBack() {
            @Override
            public void onUserLoginSuccess(String msg) {
                // The raw response JSON is saved under "user" before parsing, and a null balance
                // is shown as "0个".
                PreferencesUtils.putString(oThis, "user", msg);
                Gravida user = JSON.parseObject(msg, Gravida.class);
                tvCoinBalance.setText((user.getCoinBalance() == null ? 0 : user.getCoinBalance().intValue()) + "个");
            }

            @Override
            public void onUserLoginFail(String errcode, String msg) {
                MessageUtils.showMsgDialog(oThis, msg);
            }
        });


    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        oThis.finish();
    }

    @OnClick(R.id.rl_coin_buy)
    void onClickBuy() {
        Intent intent = new Intent(oThis, BuyCoinActivity.class);
        startActivity(intent);

    }


    @OnClick(R.id.rl_trade_history)
    void onClickHistory() {
        Intent intent = new Intent(oThis, HistoryTradeActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent before the WeChat API handles it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        String resultStr;
        // Any errCode other than 0 counts as a failure.
        if (baseResp.errCode == 0) {
            resultStr = "支付成功";
        } else {
            resultStr = "支付失败";
        }

        // 5: 微信支付的响应
        if (baseResp.getType() == 5) {
            // Only responses of type 5 show a dialog; other types build the result text but show
            // nothing.
            MessageUtils.showMsgDialogClick(oThis, "提示", resultStr, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the success dialog only for request code 100 together with RESULT_OK, and ignores
        // every other result.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            MessageUtils.showMsgDialogClick(this, "", "支付成功", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
