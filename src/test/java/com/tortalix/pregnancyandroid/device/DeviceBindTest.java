package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.soltalio.searchdevice.utils.SearchDeviceUtil;
import com.tortalix.pregnancyandroid.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J50: device detection and binding through the device service's RPC. */
public class DeviceBindTest extends Device {

    private AlertDialog dialog(String title) throws Exception {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void bindScale(Activity main) throws Exception {
        SearchDeviceUtil.startDeviceDetection(main, "token", "client", "mpi-631", "1");
        dialog("我的设备").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog types = dialog("设备类型");
        assertEquals("体重秤", shadowOf(types).getItems()[1].toString());
        shadowOf(types).clickOnItem(1);
        shadowOf(dialog("选择设备")).clickOnItem(0);
    }

    @Test
    public void aUserBindsAScaleAndUnbindsIt() throws Exception {
        login(631, "");
        Activity main = start(MainActivity.class, null);
        bindScale(main);
        until(() -> ShadowToast.showedToast("绑定成功"));
        assertEquals("WT-0001", SERVER.where("deviceBind", "userId", "mpi-631").get(0).getString("deviceCode"));

        bindScale(main);
        until(() -> ShadowToast.showedToast("该设备已绑定"));

        SearchDeviceUtil.startDeviceDetection(main, "token", "client", "mpi-631", "1");
        AlertDialog mine = dialog("我的设备");
        assertTrue(shadowOf(mine).getItems()[0].toString().contains("WT-0001"));
        shadowOf(mine).clickOnItem(0);
        until(() -> ShadowToast.showedToast("解绑成功"));
        assertTrue(SERVER.where("deviceBind", "userId", "mpi-631").isEmpty());

        SERVER.down = true;
        try {
            SearchDeviceUtil.startDeviceDetection(main, "token", "client", "mpi-631", "1");
            until(() -> ShadowToast.showedToast("网络连接失败"));
        } finally {
            SERVER.down = false;
        }
    }
}
