/*
 * Receives WeChat SDK results for payments started under this package. The IWXAPI is created in
 * init and fed each arriving intent, both at launch and through onNewIntent. onResp reacts only to
 * pay responses, showing a success or failure dialog whose click closes the activity.
 */
package com.selrozo.umandroid.wxapi;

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
		// Replacing the stored intent keeps later getIntent() calls consistent with the intent
		// just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Only errCode 0 counts as success; every other value shows the failure text.
		String message=baseResp.errCode==0? "支付成功":"支付失败";
		// 5: pay response type
		if (baseResp.getType() == 5) {
			MessageUtils.showMsgDialogClick(oThis, "提示", message,new View.OnClickListener() {
			@Override
			public void onClick(
			 View v)
			{
				finish();
			}
		});

        }
	}
}
