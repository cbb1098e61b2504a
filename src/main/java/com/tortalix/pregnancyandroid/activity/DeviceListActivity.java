package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;

/**
 * Picks the fetal doppler: the monitor module's device search, handing the device to this app's
 * FetalHeartMonitorActivity.
 */
public class DeviceListActivity extends com.selrozo.fm.ui.activity.DeviceListActivity {

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent.getComponent() != null && intent.getComponent().getClassName()
                .equals(com.selrozo.fm.ui.activity.FetalHeartMonitorActivity.class.getName())) {
            intent.setClass(this, FetalHeartMonitorActivity.class);
        }
        super.startActivityForResult(intent, requestCode);
    }
}
