package com.tortalix.pregnancyandroid.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.OutputStream;
import java.util.UUID;

/** The device area's tests: a logged-in user, Bluetooth, and a doppler sending heart rates. */
abstract class Device extends AppTest {

    /** A gravida known to the server, logged in. */
    static void login(long id, String more) {
        login("{id: " + id + ", mobile: '13900000" + id + "', state: 1, lastMenstrual: '2026-07-25', dueDate: '2027-05-01'" + more + "}");
    }

    /** Bluetooth on, with the permissions to scan and connect. */
    static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** On a doppler list: a doppler is found and picked; it will send the given heart rates. Gives the monitor's intent. */
    static Intent doppler(Activity list, Class<?> monitor, Class<? extends Service> service, int... rates) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice doppler = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(doppler).setName("iFM10A-01");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, doppler));
        idle();
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent start = started(monitor);
        OutputStream feed = shadowOf(doppler.createRfcommSocketToServiceRecord(UUID.randomUUID())).getInputStreamFeeder();
        for (int rate : rates) {
            feed.write(new byte[]{0x55, (byte) rate, 10, 0, 3});
        }
        feed.write(new byte[]{(byte) 0xAA, 4, 1, 2, 3, 4});
        feed.close();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), Robolectric.setupService(service).onBind(start));
        return start;
    }
}
