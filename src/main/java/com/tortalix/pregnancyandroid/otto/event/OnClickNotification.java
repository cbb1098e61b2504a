/*
 * Same shape as AfterReadNotification, so only the class type tells the two events apart.
 */
package com.tortalix.pregnancyandroid.otto.event;

import com.tencent.android.tpush.XGPushClickedResult;

public class OnClickNotification {
    public XGPushClickedResult xgPushClickedResult;
}
