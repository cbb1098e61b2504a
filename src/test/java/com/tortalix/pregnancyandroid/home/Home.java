package com.tortalix.pregnancyandroid.home;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.MenstrualManagementActivity;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The home area's tests: a user the server knows, logged in, with her state also in the preferences. */
abstract class Home extends AppTest {
    /** The server's row of the user logged in last. */
    static JSONObject user;

    /** Stores a new gravida row on the server (fields as key/value pairs) and logs it in; returns the row. */
    static JSONObject login(Object... fields) {
        user = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            user.put((String) fields[i], fields[i + 1]);
        }
        login(SERVER.insert("gravida", user));
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putInt("state", user.getIntValue("state")).commit();
        return user;
    }

    /** A user preparing for pregnancy (last period on that day) opens the period calendar from the home page. */
    static MenstrualManagementActivity calendar(Date lastMenstrual) throws Exception {
        login("state", 0, "lastMenstrual", MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, lastMenstrual), "menstrualCycle", 28, "menstrualLength", 5);
        return calendar(start(MainActivity.class, null));
    }

    /** The period calendar, opened from the home page of a user preparing for pregnancy. */
    static MenstrualManagementActivity calendar(MainActivity main) throws Exception {
        TextView bottom = main.findViewById(R.id.tv_bottom);
        until(() -> bottom.getText().toString().startsWith("经期："));
        main.findViewById(R.id.tv_menstrual).performClick();
        return next(MenstrualManagementActivity.class);
    }
}
