/*
 * Handles WeChat SDK callbacks for this package's payment flow. init builds the IWXAPI from
 * Config's app id and passes the launching intent to handleIntent, and onNewIntent does the same
 * when the activity is reused. The SDK then calls onResp, which shows a dialog only for pay
 * responses; its button finishes the activity. Requests are ignored.
 */
package com.selrozo.umandroid.enterprise.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syteza.ngaripatient.Config;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.util.MessageUtils;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected int layoutResId() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.Wechat_APP_ID);


        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // errCode 0 picks the success text, and any other code, negative or positive, picks the
        // failure text.
        String message = baseResp.errCode == 0 ? "支付成功" : "支付失败";
        // 5: pay response type
        if (baseResp.getType() == 5) {
            MessageUtils.showMsgDialogClick(oThis, "提示", message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        }
    }
}
