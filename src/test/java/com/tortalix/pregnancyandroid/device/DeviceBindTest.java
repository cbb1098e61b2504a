/*
 * Exercises the home page's 我的设备 menu against the test server: one user binds the scale, and a
 * second user binds the same scale, is refused a second bind, sees only her own binding and
 * unbinds it while the first user's binding stays. A server outage then shows a network failure
 * toast. `dialog` waits on alert dialogs by title, and `bindScale` walks the three binding dialogs
 * in order.
 */
package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的设备 on the home page: device detection and binding through the device service's RPC. */
public class DeviceBindTest extends Device {

    /**
     * Matching on the title, not just on any dialog, matters because the previous dialog can still
     * be the latest one when this is called.
     */
    private AlertDialog dialog(String title) throws Exception {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A new user preparing for pregnancy, logged in through the login screen: her main screen with its menu. */
    private MainActivity loggedIn(String idNo) throws Exception {
        // Each caller passes a distinct ID number, which is also the `userId` the server files her
        // bindings under.
        MainActivity main = logInThroughLoginScreen(register("{nick: '洁洁', name: '周洁', idNo: '" + idNo
                + "', state: 0, lastMenstrual: '" + day(-10) + "', menstrualCycle: 28, menstrualLength: 5}"), "123456");
        // The menu's adapter arrives later, so clicking item 3 before this wait would find no
        // item.
        until(() -> ((GridView) main.findViewById(R.id.gv_icon)).getAdapter() != null);
        return main;
    }

    /** The home page's 我的设备. */
    private void myDevices(MainActivity main) {
        ((GridView) main.findViewById(R.id.gv_icon)).performItemClick(null, 3, 0);
    }

    /**
     * Walks 我的设备's positive button, then 设备类型, then 选择设备, taking the first device found.
     */
    private void bindScale(MainActivity main) throws Exception {
        myDevices(main);
        dialog("我的设备").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog types = dialog("设备类型");
        // Guards the index used below: if the type list changes order, this fails here rather than
        // binding the wrong kind of device.
        assertEquals("体重秤", shadowOf(types).getItems()[1].toString());
        shadowOf(types).clickOnItem(1);
        shadowOf(dialog("选择设备")).clickOnItem(0);
    }

    @Test
    public void aUserBindsAScaleListsItAndUnbindsHerOwn() throws Exception {
        bindScale(loggedIn("120101199001010501"));
        // The first user's binding must reach the server before she logs out.
        until(() -> !SERVER.where("deviceBind", "userId", "120101199001010501").isEmpty());
        settle(); // her screens end, as logging out clears the task
        ShadowToast.reset();
        MainActivity main = loggedIn("120101199001010502");
        bindScale(main);
        until(() -> ShadowToast.showedToast("绑定成功"));
        assertEquals("WT-0001", SERVER.where("deviceBind", "userId", "120101199001010502").get(0).getString("deviceCode"));

        // The same user binding the scale she already holds is refused.
        bindScale(main);
        until(() -> ShadowToast.showedToast("该设备已绑定"));

        myDevices(main);
        AlertDialog mine = dialog("我的设备");
        // Exactly one item: her own binding, not the first user's binding of the same scale.
        assertEquals(1, shadowOf(mine).getItems().length);
        assertTrue(shadowOf(mine).getItems()[0].toString().contains("WT-0001"));
        shadowOf(mine).clickOnItem(0);
        until(() -> ShadowToast.showedToast("解绑成功"));
        assertTrue(SERVER.where("deviceBind", "userId", "120101199001010502").isEmpty());
        assertEquals("WT-0001", SERVER.where("deviceBind", "userId", "120101199001010501").get(0).getString("deviceCode"));

        // Reset in `finally` so a failed wait does not leave the server down for whatever runs
        // next.
        SERVER.down = true;
        try {
            myDevices(main);
            until(() -> ShadowToast.showedToast("网络连接失败"));
        } finally {
            SERVER.down = false;
        }
    }
}
