// Stand-in for the Tencent XG push service: the service is not rebuilt. Registration and account binding are
// accepted and remembered on the phone; no message arrives and no notification is ever clicked unless a test
// hands one in: to the app's push receiver (handIn), or as the extra EXTRA_CLICKED_RESULT of the intent that
// starts the activity.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class XGPushManager {
    public static final String EXTRA_CLICKED_RESULT = "xg.clickedResult";
    private static String account;

    public static void registerPush(Context ctx, String account) {
        XGPushManager.account = "*".equals(account) ? null : account;
    }

    public static void bindAccount(Context ctx, String account, XGIOperateCallback cb) {
        XGPushManager.account = account;
        cb.onSuccess(account, 0);
    }

    public static void delAccount(Context ctx, String account, XGIOperateCallback cb) {
        if (account != null && account.equals(XGPushManager.account)) {
            XGPushManager.account = null;
        }
        cb.onSuccess(account, 0);
    }

    /** The notification click that started this activity, or null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return activity.getIntent() == null ? null
                : (XGPushClickedResult) activity.getIntent().getSerializableExtra(EXTRA_CLICKED_RESULT);
    }

    /** Hands a message (XGPushTextMessage) or a notification click (XGPushClickedResult) to the app's push receiver. */
    public static void handIn(Context ctx, Serializable push) {
        ctx.sendBroadcast(new Intent(push instanceof XGPushClickedResult ? XGPushBaseReceiver.ACTION_FEEDBACK : XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(ctx.getPackageName()).putExtra(XGPushBaseReceiver.EXTRA_PUSH, push));
    }
}
