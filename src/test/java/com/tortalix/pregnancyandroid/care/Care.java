package com.tortalix.pregnancyandroid.care;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.AppTest;

/** The care area's tests: a new pregnant user on the server, logged in; results handed back. */
abstract class Care extends AppTest {
    static JSONObject pregnant(String dueDate) {
        return login("{mobile: '13800000000', name: '王小满', state: 1, dueDate: '" + dueDate + "'}");
    }

    /** The screen started for a result hands it back. */
    static void back(Activity from, Activity a) {
        shadowOf(from).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }
}
