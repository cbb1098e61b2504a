/*
 * Wraps one push click result in a public mutable field that is null until assigned.
 */
package com.tortalix.pregnancyandroid.otto.event;

import com.tencent.android.tpush.XGPushClickedResult;

public class AfterReadNotification {
    public XGPushClickedResult xgPushClickedResult;
}
