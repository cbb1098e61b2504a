/*
 * Drives a chain of dialogs for a user's devices. startDeviceDetection stores the session values
 * in UserBean, fetches the bound devices and lists them. Tapping a device asks DeviceManager to
 * unbind it by its code, while the add button leads to pickType, which fetches the type names,
 * then the devices of the chosen type, and ends by binding the one tapped. Every reply arrives
 * through a SelrozoClientCallback: Reply parses a JSON device list and hands it to onList, Done
 * shows a fixed message, and both show the server's message on error.
 */
package com.soltalio.searchdevice.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltalio.devicehttp.config.UserBean;
import com.soltalio.devicehttp.impl.SelrozoClientCallback;
import com.soltalio.devicehttp.model.MachineBean;
import com.soltalio.devicehttp.util.DeviceManager;

import java.util.List;

/**
 * Device detection for a user: lists the user's bound devices (tap one to unbind it) and lets the user
 * bind another one, picked by type, through DeviceManager.
 */
public class SearchDeviceUtil {
    public static void startDeviceDetection(final Activity activity, String tokenId, String clientId, String userId, String appId) {
        // Kept in UserBean's static fields before the first DeviceManager request, where they stay
        // for the later requests of the chain; clientId is not stored.
        UserBean.tokenId = tokenId;
        UserBean.mpid = userId;
        UserBean.appId = appId;
        DeviceManager.getBindMachineInfo(activity, new Reply(activity) {
            @Override
            void onList(final List<MachineBean> devices) {
                // names() builds the items in list order, so the index which passed to the click
                // handler is also the index into devices.
                new AlertDialog.Builder(activity).setTitle("我的设备").setItems(names(devices), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unbinds by device code alone, and the list dialog is not reopened
                        // afterwards, so only a new startDeviceDetection call shows the updated
                        // list.
                        DeviceManager.unbundlingDevice(activity, devices.get(which).getDeviceCode(), new Done(activity, "解绑成功"));
                    }
                }).setPositiveButton("添加设备", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pickType(activity);
                    }
                }).setNegativeButton("关闭", null).show();
            }
        });
    }

    private static void pickType(final Activity activity) {
        DeviceManager.findAllMachineTypes(activity, new SelrozoClientCallback() {
            @Override
            public void onSuccess(String body) {
                // The type reply is read as a JSON array of strings, e.g. ["A","B"], and that one
                // list backs both the dialog items and the lookup by which.
                final List<String> types = new Gson().fromJson(body, new TypeToken<List<String>>() {}.getType());
                new AlertDialog.Builder(activity).setTitle("设备类型").setItems(types.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reply is reused so the devices of a type are parsed the same way as the
                        // bound list.
                        DeviceManager.findMachinesByType(activity, types.get(which), new Reply(activity) {
                            @Override
                            void onList(final List<MachineBean> machines) {
                                new AlertDialog.Builder(activity).setTitle("选择设备").setItems(names(machines), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int w) {
                                        // Binding passes the whole MachineBean picked, while
                                        // unbinding passes only its device code.
                                        DeviceManager.bundlingDevice(activity, machines.get(w), new Done(activity, "绑定成功"));
                                    }
                                }).show();
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void onError(int code, String msg) {
                // Only failures of the type lookup land here; the later steps report their errors
                // through Reply and Done.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one label per device as brand, name and code, e.g. brand X, name Y, code 7 gives "X Y
     * (7)"; a null field shows as the text null through string concatenation.
     */
    private static String[] names(List<MachineBean> devices) {
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            MachineBean m = devices.get(i);
            names[i] = m.getDeviceBrand() + " " + m.getDeviceName() + " (" + m.getDeviceCode() + ")";
        }
        return names;
    }

    /** A reply holding a list of devices. */
    private abstract static class Reply implements SelrozoClientCallback {
        final Activity activity;

        Reply(Activity activity) {
            this.activity = activity;
        }

        /**
         * Called with the parsed list on success; implementations index into this same list when
         * an item is tapped.
         */
        abstract void onList(List<MachineBean> devices);

        @Override
        public void onSuccess(String body) {
            // The TypeToken keeps MachineBean as the element type; Gson given a plain List class
            // would produce maps instead.
            List<MachineBean> list = new Gson().fromJson(body, new TypeToken<List<MachineBean>>() {}.getType());
            onList(list);
        }

        @Override
        public void onError(int code, String msg) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A reply that only says it is done. */
    private static class Done implements SelrozoClientCallback {
        final Activity activity;
        final String message;

        Done(Activity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void onSuccess(String body) {
            // The reply body is ignored; success is shown with the message given at construction.
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(int code, String msg) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
