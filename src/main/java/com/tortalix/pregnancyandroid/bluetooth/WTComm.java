package com.tortalix.pregnancyandroid.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Reads the weight (two bytes of 0.1 kg) from the device under "WT" in the map.
 */
public class WTComm extends BaseComm {

    public WTComm(Map<String, BluetoothDevice> map, BluetoothAdapter adapter, Handler handler) {
        super(map.get("WT"), adapter, handler);
    }

    @Override
    String read(DataInputStream in) throws IOException {
        return tenths(in);
    }
}
