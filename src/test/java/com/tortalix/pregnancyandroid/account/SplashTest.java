/*
 * Each splash() call starts the splash from the launcher intent, runs three seconds of main-looper
 * time to pass its delay, and pops the activity it started. Between calls the test rewrites the
 * stored user and guest state. A user without a state goes to state selection with back disabled
 * and is given state 1, while a user with state 0 and a menstrual record goes to main. A guest
 * with state 0 goes to state selection until a period length is stored.
 */
package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.SelectStateActivity;
import com.tortalix.pregnancyandroid.activity.SplashActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Later runs: where the splash goes for a returning guest or user. */
public class SplashTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE);

    private Intent splash() {
        start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void laterRunsGoToMainOrStateSelection() {
        // With these flags set the splash does not go to the guide as on a first start.
        sp.edit().putInt("guideInt", 1).putInt("cacheInt", 1).putString("user", "{id: 7, mobile: '13800000007'}").commit();
        Intent next = splash();
        assertEquals(SelectStateActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("backEnabled", true));
        assertEquals(1, MyApplication.getInstance().getUser_2().getState().intValue());

        sp.edit().putString("user", "{id: 7, state: 0, lastMenstrualID: 3}").commit();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());

        // An empty user string leaves only the guest preferences for the splash to read.
        sp.edit().putString("user", "").putInt("state", 0).commit();
        assertEquals(SelectStateActivity.class.getName(), splash().getComponent().getClassName());
        sp.edit().putInt("menstrualLength", 5).commit();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }
}
