package com.tortalix.pregnancyandroid.handbook;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopeer.cardstack.CardStackView;
import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MCActivity;
import com.tortalix.pregnancyandroid.model.MCHead;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The handbook area's tests: a logged-in user, handbooks and babies on the server, a handbook's screens. */
abstract class Handbook extends AppTest {
    static void login(int gravidaID) {
        login(JSON.parseObject("{\"id\":" + gravidaID + ",\"nick\":\"妈妈\",\"state\":1,\"dueDate\":\"2027-05-01\",\"lastMenstrual\":\"2026-07-25\"}"));
    }

    /** Opens the handbook's screen. */
    static <T extends Activity> T open(Class<T> cls, MCHead head) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("mcHead", head));
    }

    /** Opens the handbook's card stack and waits for its six cards. */
    static CardStackView stack(MCHead head) throws Exception {
        CardStackView csv = (CardStackView) open(MCActivity.class, head).findViewById(R.id.csv);
        until(() -> csv.getChildCount() == 6);
        return csv;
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

    /** The gravida logged in, with a new handbook of template 1 and a new baby bound to it. */
    static MCHead cardWithBaby(int gravidaID, String nick) throws Exception {
        login(gravidaID);
        MCHead head = card(gravidaID, 1);
        JSONObject baby = post("/saveChildren", "childrenJson={\"gravidaID\":" + gravidaID + ",\"nick\":\"" + nick + "\",\"sex\":1,\"birthday\":\"2026-10-01 00:00:00\",\"bornWeight\":\"3.5\"}");
        post("/healthCard/children/bind", "healthCardID=" + head.getId() + "&gravidaChildrenID=" + baby.get("id"));
        return head;
    }
}
