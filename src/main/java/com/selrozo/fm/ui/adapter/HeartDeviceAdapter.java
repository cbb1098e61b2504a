package com.selrozo.fm.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;

/**
 * The module's device list rows: the app's HeartDeviceAdapter (same layout and ids).
 */
public class HeartDeviceAdapter extends com.tortalix.pregnancyandroid.adapter.HeartDeviceAdapter {
    public HeartDeviceAdapter(Context ctx, List<BluetoothDevice> list) {
        super(ctx, list);
    }
}
