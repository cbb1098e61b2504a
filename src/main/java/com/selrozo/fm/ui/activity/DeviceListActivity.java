/*
 * Scans for Bluetooth fetal monitor devices and lets the user pick one. onCreate registers one
 * receiver for the discovery started, device found and discovery finished events. It then checks
 * coarse location, which scanning needs on Android 6.0 and later, before calling blueTooth.
 * blueTooth either starts discovery or asks the user to turn Bluetooth on, and onActivityResult
 * starts discovery once it is on. Devices whose names match are added to the list; tapping one
 * opens FetalHeartMonitorActivity, and an OK result from that screen closes this one as well.
 */
package com.selrozo.fm.ui.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrozo.fm.ui.R;
import com.selrozo.fm.ui.adapter.HeartDeviceAdapter;
import com.selrozo.fm.ui.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes:搜索胎心监护设备页面
 */
public class DeviceListActivity extends BaseActivity {

    LinearLayout llLeft;

    TextView tvTitle;

    ListView lv;

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell their
     * callbacks apart.
     */
    private static final int CODE_BLUETOOTH_ENABLED = 200;
    private static final int CODE_MONITOR = 300;
    private static final int CODE_ACCESS_COARSE_LOCATION = 400;

    /**
     * Set only in blueTooth, so it stays null until that method runs and is also null on a phone
     * without Bluetooth.
     */
    private BluetoothAdapter bluetoothAdapter;

    private HeartDeviceAdapter adapter;

    /**
     * Backs the adapter: the receiver adds to it and the item click reads from it by position, so
     * both see the same order.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();

    /**
     * Registered without a handler, so it runs on the main thread and can change the list and
     * dialogs directly.
     */
    private BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(intent.getAction())) {
                // The progress dialog stays up until the first matching device is found or
                // discovery ends.
                openProDialog("搜索设备中");
            } else if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //去重
                if (!devices.contains(device)) {
                    // Devices with no name, or with a name shorter than five characters, are
                    // skipped.
                    if (device.getName() != null && device.getName().length() >= 5) {
                        // The first five characters, lowercased, must match one of two prefixes.
                        // For example, a device named IFM10-01 gives ifm10 and is kept.
                        String four = device.getName().substring(0, 5).toLowerCase();
                        if ("ifm10".equals(four) || "lcefm".equals(four)) {
                            devices.add(device);
                            adapter.notifyDataSetChanged();
                            closeProDialog();
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                closeProDialog();
                // The "no devices found" dialog appears only when nothing matched during the whole
                // scan.
                if (devices.size() <= 0) {
                    MessageUtils.showMsgDialogClick(oThis, "", "未能搜索到蓝牙设备", null);
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);

        llLeft = (LinearLayout) findViewById(R.id.ll_action_left);
        tvTitle = (TextView) findViewById(R.id.tv_action_title);
        lv = (ListView) findViewById(R.id.lv);

        tvTitle.setText("选择设备");

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Discovery is stopped before connecting, because an ongoing scan slows Bluetooth
                // connections.
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }

                Intent intent = new Intent(oThis, FetalHeartMonitorActivity.class);
                intent.putExtra("device", devices.get(position));
                // Started for a result so that a RESULT_OK from the monitor screen also closes
                // this list.
                startActivityForResult(intent, CODE_MONITOR);
            }
        });

        // The same receiver is registered three times, and the single unregister call in onDestroy
        // removes all three registrations.
        registerReceiver(foundReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        registerReceiver(foundReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        //需要开启位置权限 蓝牙搜索才能正常使用
        adapter = new HeartDeviceAdapter(oThis, devices);
        lv.setAdapter(adapter);

        // Below Android 6.0 the permission is granted at install time, so scanning starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // Both the runtime permission and the app-op must allow coarse location. Otherwise the
            // user is asked, and onRequestPermissionsResult continues from there.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    appOpsManager.checkOp(AppOpsManager.OPSTR_COARSE_LOCATION, Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                blueTooth();
            } else {
                ActivityCompat.requestPermissions(oThis, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, CODE_ACCESS_COARSE_LOCATION);
            }
        } else {
            blueTooth();
        }
    }

    /**
     * If Bluetooth is off, this shows a dialog whose confirm button opens the system prompt to
     * enable it. The cancel button does nothing, which leaves the list empty.
     */
    public void blueTooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            Toast.makeText(oThis, "手机没有蓝牙模块", Toast.LENGTH_SHORT).show();
        } else {
            if (bluetoothAdapter.isEnabled()) {
                // Results arrive through foundReceiver, not as a return value.
                bluetoothAdapter.startDiscovery();
            } else {
                MessageUtils.showMsgDialogClick(oThis, "", "打开蓝牙来允许连接到配件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent enableRequest = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableRequest, CODE_BLUETOOTH_ENABLED);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers the case where blueTooth never ran, for example when the
        // permission was refused.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate. Without this call the receiver would keep a
        // reference to the destroyed activity.
        unregisterReceiver(foundReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, such as the user refusing to enable Bluetooth, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_BLUETOOTH_ENABLED) {
                // bluetoothAdapter is already set here, because only blueTooth sends this request.
                bluetoothAdapter.startDiscovery();
            } else if (requestCode == CODE_MONITOR) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CODE_ACCESS_COARSE_LOCATION:
                // An empty grantResults means the request was cancelled, and that is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    blueTooth();
                } else {
                    // The hint appears only while the system still allows asking again. After a
                    // permanent denial nothing is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        MessageUtils.showMsgDialogClick(oThis, "", "Android 6.0扫描蓝牙设备时需要定位权限，请手动开启！", null);
                    }
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
