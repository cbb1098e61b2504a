/*
 * Broadcast receiver with an explicit public no-argument constructor and an onReceive that does
 * nothing.
 */
package com.tortalix.pregnancyandroid.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver2 extends BroadcastReceiver {

    public Receiver2() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
