/*
 * Each test seeds or breaks the in-process SERVER, makes one call through Client or FMClient, and
 * reads the reply either from the shared callback or from the string fm returns. Client replies
 * land in a two-slot array that await polls.
 */
package com.tortalix.pregnancyandroid.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tortalix.pregnancyandroid.AppTest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrozo.fm.api.FMClient;
import com.selrozo.fm.api.http.response.GetCityResponse;

import org.junit.Test;

/** The HTTP paths: Client -> BaseAsyncTask and FMClient -> the replacement server -> Callback. */
public class ClientTest extends AppTest {
    /**
     * Slot 0 takes onSuccess data and slot 1 the onError message; JUnit builds a new instance per
     * test method, so both start null.
     */
    private final String[] result = new String[2];

    private final Callback callback = new Callback() {
        @Override
        public void onSuccess(String data) {
            result[0] = data;
        }

        @Override
        public void onError(String message) {
            result[1] = message;
        }
    };

    private void await() throws Exception {
        // Returns once either slot is set; which slot was set is left to the caller to check.
        until(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void diaryListPagesTheGravidasOwnTopicsNewestFirst() throws Exception {
        SERVER.insert("gravida", JSON.parseObject("{id: 71}"));
        for (String title : new String[]{"first", "second", "third"}) {
            SERVER.insert("topic", JSON.parseObject("{gravidaID: 71, privateTopic: 1, title: '" + title + "'}"));
        }
        SERVER.insert("topic", JSON.parseObject("{gravidaID: 72, privateTopic: 1, title: 'other'}"));
        // Page 1 with size 2 over the three seeded topics must start with the last inserted,
        // third, and hold exactly two rows.
        Client.getInstance().getDiaryList(71, 1, 2, null, callback);
        await();
        JSONObject reply = JSON.parseObject(result[0]);
        assertEquals(0, reply.getIntValue("success"));
        assertEquals("third", reply.getJSONArray("data").getJSONObject(0).getString("title"));
        assertEquals(2, reply.getJSONArray("data").size());
        assertNull(result[1]);
    }

    @Test
    public void aServerRefusalReachesOnSuccessWithItsErr() throws Exception {
        // No gravida 404 is seeded, so the server refuses with success 1, and that refusal still
        // arrives through onSuccess.
        Client.getInstance().getDiaryList(404, 1, 20, null, callback);
        await();
        JSONObject reply = JSON.parseObject(result[0]);
        assertEquals(1, reply.getIntValue("success"));
        assertEquals("用户不存在", reply.getString("err"));
    }

    private String city(String name) throws Exception {
        return fm(c -> FMClient.getInstance().getCityByName(name, c));
    }

    @Test
    public void fmCityByNameFindsTheSeededCityOrRefuses() throws Exception {
        GetCityResponse found = JSON.parseObject(city("杭州"), GetCityResponse.class);
        assertEquals(0, found.success);
        assertEquals("330100", found.data.get(0).areaCode);
        GetCityResponse missing = JSON.parseObject(city("无此城"), GetCityResponse.class);
        assertEquals(1, missing.success);
        assertEquals("未找到城市：无此城", missing.err);
        // Once the server is down, the same lookup yields the bare failure text instead of a JSON
        // reply.
        SERVER.down = true;
        assertEquals("服务器连接失败", city("杭州"));
    }

    @Test
    public void aServerThatDoesNotAnswerGivesOnError() throws Exception {
        SERVER.down = true;
        Client.getInstance().getDiaryList(71, 1, 20, null, callback);
        await();
        assertNull(result[0]);
        assertEquals("服务器连接失败", result[1]);
    }
}
