package com.selrozo.fm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selrozo.fm.api.http.What;
import com.selrozo.fm.api.http.response.LoginResponse;
import com.selrozo.fm.api.util.FMURLUtils;
import com.selrozo.fm.api.util.Key;
import com.selrozo.fm.api.util.PreferencesUtils;
import com.selrozo.fm.api.util.ThreadPoolUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client of the fetal-monitor server: form posts (a multipart upload for the records), replies
 * handed to the Callback on the main thread. The session token comes back in the reply header
 * Key.xUserToken and is sent in that header on every call.
 */
public class FMClient {

    private static final FMClient instance = new FMClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FMClient getInstance() {
        return instance;
    }

    /** The running application, for the module's stores. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void login(String thirdPartyUserId, String mobile, String fullName, String nick, String idcardNo,
                      String birthday, String dueDate, String lastMenstrual, final Callback cb) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("_3partID", thirdPartyUserId);
        map.put("mobile", mobile);
        map.put("fullName", fullName);
        map.put("nick", nick);
        map.put("idcardNo", idcardNo);
        map.put("birthday", birthday);
        map.put("dueDate", dueDate);
        map.put("lastMenstrual", lastMenstrual);
        post(FMURLUtils.LOGIN, map, null, new Callback() {
            @Override
            public void onSuccess(String json) {
                LoginResponse resp = JSON.parseObject(json, LoginResponse.class);
                if (resp.success == What.success && resp.data != null && getContext() != null) {
                    PreferencesUtils.putString(getContext(), Key.fmUser, JSON.toJSONString(resp.data));
                }
                cb.onSuccess(json);
            }

            @Override
            public void onError(String message) {
                cb.onError(message);
            }
        });
    }

    public void getCityByName(String cityName, Callback cb) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cityName", cityName);
        post(FMURLUtils.GET_CITY_BY_NAME, map, null, cb);
    }

    public void getOrgBy3PartID(String _3partID, Callback cb) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("_3partID", _3partID);
        post(FMURLUtils.GET_ORG_BY_3PART_ID, map, null, cb);
    }

    public void submitFHData(File data, File sound, String dataMime, String soundMime, String monitorDate,
                             String deviceSN, Callback cb) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("monitorDate", monitorDate);
        map.put("deviceSN", deviceSN);
        Map<String, Object[]> files = new LinkedHashMap<>();
        files.put("data", new Object[]{data, dataMime});
        if (sound != null && sound.exists()) {
            files.put("sound", new Object[]{sound, soundMime});
        }
        post(FMURLUtils.SUBMIT_FH_DATA, map, files, cb);
    }

    private void post(final String url, final Map<String, String> map, final Map<String, Object[]> files, final Callback cb) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    body = request(url, map, files);
                } catch (Exception ignored) {
                }
                final String result = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            cb.onSuccess(result);
                        } else {
                            cb.onError("服务器连接失败");
                        }
                    }
                });
            }
        });
    }

    private String request(String url, Map<String, String> map, Map<String, Object[]> files) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        if (FMConfig.xUserToken != null) {
            conn.setRequestProperty(Key.xUserToken, FMConfig.xUserToken);
        }
        conn.setRequestProperty("xSdkVersion", FMConfig.xSdkVersion);
        conn.setRequestProperty("xSdkPlat", FMConfig.xSdkPlat);
        String boundary = "----fm" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (files == null) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            out.write(sb.toString().getBytes("UTF-8"));
        } else {
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getValue() == null) continue;
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, Object[]> e : files.entrySet()) {
                File f = (File) e.getValue()[0];
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + f.getName() + "\"\r\nContent-Type: " + e.getValue()[1] + "\r\n\r\n").getBytes("UTF-8"));
                copy(new FileInputStream(f), out);
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        OutputStream os = conn.getOutputStream();
        os.write(out.toByteArray());
        os.close();
        if (conn.getResponseCode() != 200) {
            InputStream err = conn.getErrorStream();
            if (err != null) {
                copy(err, new ByteArrayOutputStream());
            }
            conn.disconnect();
            return null;
        }
        String token = conn.getHeaderField(Key.xUserToken);
        if (token != null) {
            FMConfig.xUserToken = token;
        }
        ByteArrayOutputStream res = new ByteArrayOutputStream();
        copy(conn.getInputStream(), res);
        String body = res.toString("UTF-8");
        JSON.parseObject(body);
        return body;
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
