package com.tortalix.pregnancyandroid.handbook;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.model.MCHead;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The handbook area's tests: a logged-in user, handbooks and babies on the server, a handbook's screens. */
abstract class Hb extends AppTest {
    static void login(int gravidaID) {
        login(JSON.parseObject("{\"id\":" + gravidaID + ",\"nick\":\"妈妈\",\"state\":1,\"dueDate\":\"2027-05-01\",\"lastMenstrual\":\"2026-07-25\"}"));
    }

    /** Opens the handbook's screen. */
    static <T extends Activity> T open(Class<T> cls, MCHead head) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("mcHead", head));
    }

    /** POSTs a form to the replacement server's main server and returns data[0]. */
    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.base() + "/umum/iPlat" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next()).getJSONArray("data").getJSONObject(0);
        }
    }

    /** A new handbook of the template for the gravida, as MCHead. */
    static MCHead card(int gravidaID, int templateID) throws Exception {
        return post("/healthCard/build", "gravidaID=" + gravidaID + "&templateID=" + templateID).toJavaObject(MCHead.class);
    }

    /** A new baby of the gravida, bound to the handbook. */
    static void bindBaby(int gravidaID, int cardID, String nick) throws Exception {
        JSONObject baby = post("/saveChildren", "childrenJson={\"gravidaID\":" + gravidaID + ",\"nick\":\"" + nick + "\",\"sex\":1}");
        post("/healthCard/children/bind", "healthCardID=" + cardID + "&gravidaChildrenID=" + baby.get("id"));
    }
}
