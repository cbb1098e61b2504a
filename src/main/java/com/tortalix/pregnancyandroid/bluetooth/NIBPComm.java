package com.tortalix.pregnancyandroid.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Reads the blood pressure from the device under "NIBP" in the map: three bytes, systolic and
 * diastolic in mmHg and the pulse per minute, given as "high/low/pulse".
 */
public class NIBPComm extends BaseComm {

    public NIBPComm(Map<String, BluetoothDevice> map, BluetoothAdapter adapter, Handler handler) {
        super(map.get("NIBP"), adapter, handler);
    }

    @Override
    String read(DataInputStream in) throws IOException {
        return in.readUnsignedByte() + "/" + in.readUnsignedByte() + "/" + in.readUnsignedByte();
    }
}
