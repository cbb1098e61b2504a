package com.tortalix.pregnancyandroid.community;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;

/** The community area's tests: a logged-in gravida with the area's usual profile, and lists. */
abstract class Community extends AppTest {
    static JSONObject user(String json) {
        JSONObject user = JSON.parseObject("{state: 1, name: '林雨', height: '160', dueDate: '2027-05-01 00:00:00',"
                + " lastMenstrual: '2026-07-25 00:00:00', birthday: '1995-03-02 00:00:00'}");
        user.putAll(JSON.parseObject(json));
        return login(user.toJSONString());
    }

    /** A pregnant user registered with her state kept (password pw1234), logged in through the login screen. */
    static MainActivity registered(String mobile) throws Exception {
        register(mobile, "pw1234", "{nick: '小雨', state: 1, lastMenstrual: '" + day(-140) + "', dueDate: '" + day(140) + "'}");
        return logInThroughLoginScreen(mobile, "pw1234");
    }

    /** The id of the user logged in. */
    static int me() {
        return MyApplication.getInstance().getUser_2().getId();
    }

    /** The list of a screen or of its shown fragment, once it has more than n rows. */
    static ListView list(View root, int n) throws Exception {
        ListView lv = (ListView) root.findViewById(R.id.ptrlv).findViewById(android.R.id.list);
        until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > n);
        return lv;
    }

    /** Taps row position of the list (headers counted), as a user would. */
    static void tap(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
    }
}
