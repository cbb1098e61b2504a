// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): the base of the app's push receiver, declared
// in the manifest for ACTION_PUSH_MESSAGE and ACTION_FEEDBACK. The service is not rebuilt: a message or a
// notification click reaches the receiver only when a test or the start hands one in (XGPushManager.handIn).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String EXTRA_PUSH = "xg.push";

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object push = intent.getSerializableExtra(EXTRA_PUSH);
        if (push instanceof XGPushTextMessage) {
            onTextMessage(context, (XGPushTextMessage) push);
        } else if (push instanceof XGPushClickedResult) {
            onNotifactionClickedResult(context, (XGPushClickedResult) push);
        }
    }
}
