package com.tortalix.pregnancyandroid.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Reads the ear temperature (two bytes of 0.1 ℃) from the device under "TEMP" in the map.
 */
public class TEMPComm extends BaseComm {

    public TEMPComm(Map<String, BluetoothDevice> map, BluetoothAdapter adapter, Handler handler) {
        super(map.get("TEMP"), adapter, handler);
    }

    @Override
    String read(DataInputStream in) throws IOException {
        return tenths(in);
    }
}
