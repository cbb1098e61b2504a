package com.tortalix.pregnancyandroid.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.AppTest;

/** The account area's tests: a user of the test's own (so the seeded one stays as it is), with her account. */
abstract class Screens extends AppTest {
    static JSONObject logIn(String mobile) {
        JSONObject user = login("{nick: '小雨', state: 1, lastPregnancyID: 1, menstrualCycle: 30, menstrualLength: 6,"
                + " lastMenstrual: '2026-10-01', dueDate: '2027-07-08', mobile: '" + mobile + "'}");
        SERVER.insert("account", JSON.parseObject("{password: 'pass123'}").fluentPut("mobile", mobile).fluentPut("gravidaID", user.get("id")));
        return user;
    }
}
