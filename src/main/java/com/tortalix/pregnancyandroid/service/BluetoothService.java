package com.tortalix.pregnancyandroid.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The fetal doppler connection of the main app's monitor screen: the same service as the fetal
 * monitor module's (connect to the "device" extra, decode, record the sound), bound under this
 * app's name. Its Callback is the module's.
 */
public class BluetoothService extends com.selrozo.fm.ui.service.BluetoothService {

    public class BluetoothBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return new BluetoothBinder();
    }
}
