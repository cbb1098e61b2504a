/*
 * Starts the pregnancy app's MainActivity with a newer app version on the test server and a saved
 * area, then answers its two dialogs in order. The located-city switch rewrites the saved area.
 * The upgrade starts UpdateService, which downloads the APK and opens it for install. The same run
 * opens the ll_mc tab through MCSplashActivity and leaves by the back-key exit dialog, while a
 * second test checks MainPopActivity's OK button on its own.
 */
package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.tortalix.pregnancyandroid.AppTest;
import com.alibaba.fastjson.JSON;
import com.android.sys.utils.SharedPreferenceHelper;
import com.syteza.ngaripatient.http.DicItem;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.MCSplashActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.MainPopActivity;
import com.tortalix.pregnancyandroid.update.UpdateService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The main screen's update offer and download, city switch, first handbook visit, exit; MainPopActivity. */
public class MainScreenTest extends AppTest {
    /**
     * The saved area lives in the SharedPreferenceHelper file named after the other package's
     * MainActivity class, so the test seeds and reads it where that code does.
     */
    private static final String AREA_FILE = com.syteza.ngaripatient.home.MainActivity.class.getName();

    @After
    public void noVersion() {
        // SERVER is shared across tests, so the version row inserted below is dropped and later
        // tests start with no newer version on offer.
        SERVER.table("appVersion").clear();
    }

    @Test
    public void mainOffersTheNewVersionAndTheLocatedCity() throws Exception {
        // The apk text is what the server hands out at tagetUrl; the downloaded file is compared
        // with these exact bytes at the end.
        SERVER.insert("appVersion", JSON.parseObject("{versionCode: 2, apk: 'PK-new-version'}"))
                .put("tagetUrl", SERVER.base() + "/umum/app.apk");
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Both the last located city and the saved area hold key 3301, so the switch offer that
        // follows comes from a different location, and accepting it must store key 1201.
        sp.edit().putInt("state", 0).putInt("menstrualLength", 5)
                .putString("lastLocationCity", "{key: '3301', text: '杭州市'}").commit();
        SharedPreferenceHelper.save(AREA_FILE, "area_info", JSON.parseObject("{key: '3301', text: '杭州市'}", DicItem.class));
        MainActivity main = start(MainActivity.class, null);

        dialogOk("是否切换到当前定位城市天津市？");
        assertEquals("1201", SharedPreferenceHelper.getObject(AREA_FILE, "area_info", DicItem.class).getKey());
        dialogOk("为了获得更好的用户体验，建议升级最新版本");
        // Confirming the upgrade only records a service start; Robolectric does not run it, so the
        // test builds UpdateService from the same intent and delivers one start command.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The download finishes off the main thread, so the wait polls for the install request;
        // the one-slot array lets the lambda hand the intent out.
        until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertArrayEquals("PK-new-version".getBytes("UTF-8"), Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        // peek left the install intent queued; popping it here lets next() find MCSplashActivity
        // rather than the installer request.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        click(main, R.id.ll_mc);
        next(MCSplashActivity.class);
        assertFalse(sp.getBoolean("mcFirst", true));
        // The tab is marked selected only after the splash's delay, so main-looper time is
        // advanced before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.findViewById(R.id.ll_mc).isSelected());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View exit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idle();
        int[] at = new int[2];
        exit.findViewById(R.id.right).getLocationInWindow(at);
        // After layout, the right button's right edge must lie within the dialog's width.
        assertTrue(at[0] + exit.findViewById(R.id.right).getWidth() <= exit.getWidth());
        tap("取消", null);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap("确定", null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainPopCloses() {
        MainPopActivity pop = start(MainPopActivity.class, null);
        pop.findViewById(R.id.btn_ok).performClick();
        assertTrue(pop.isFinishing());
    }
}
