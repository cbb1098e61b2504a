package com.tortalix.pregnancyandroid.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Reads the blood glucose (two bytes of 0.1 mmol/L) from the device under "BG01" in the map.
 */
public class BGComm extends BaseComm {

    public BGComm(Map<String, BluetoothDevice> map, BluetoothAdapter adapter, Handler handler) {
        super(map.get("BG01"), adapter, handler);
    }

    @Override
    String read(DataInputStream in) throws IOException {
        return tenths(in);
    }
}
