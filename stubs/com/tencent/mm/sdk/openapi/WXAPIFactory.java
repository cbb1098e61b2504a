// Stand-in for WeChat pay (com.tencent.mm.sdk): WeChat is not rebuilt. A pay request is answered at once by
// opening <package>.wxapi.WXPayEntryActivity with the answer, which is "unpaid" (errCode -2, cancelled)
// unless a test's own call to setPayResult says otherwise.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "wx.respType";
    private static final String EXTRA_ERR = "wx.errCode";
    private static final String EXTRA_PREPAY = "wx.prepayId";
    private static final String EXTRA_DATA = "wx.extData";
    private static int payErrCode = -2;

    /** For tests only: the errCode the next pay answers carry (0 = paid). */
    public static void setPayResult(int errCode) {
        payErrCode = errCode;
    }

    public static IWXAPI createWXAPI(final Context ctx, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) return false;
                Intent i = new Intent().setClassName(ctx, ctx.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_TYPE, req.getType()).putExtra(EXTRA_ERR, payErrCode)
                        .putExtra(EXTRA_PREPAY, ((PayReq) req).prepayId).putExtra(EXTRA_DATA, ((PayReq) req).extData);
                if (!(ctx instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(i);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR, -2);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY);
                resp.extData = intent.getStringExtra(EXTRA_DATA);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
