// Replacement for the patient framework's SysAction: one HTTP request run off the main thread, its reply
// (or failure) handed to the listeners on the main thread.
package com.android.sys.action;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SysAction {
    public interface onSuccessListener {
        void processSuccess(String response);
    }

    public interface onFailListener {
        void processFail(int errorCode, String errorMessage);
    }

    private onSuccessListener successListener;
    private onFailListener failListener;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public void setOnSuccessListener(onSuccessListener l) {
        successListener = l;
    }

    public void setOnFailListener(onFailListener l) {
        failListener = l;
    }

    /** The address to call. */
    protected abstract String getUrl();

    /** The JSON body to POST, or null for a GET. */
    protected abstract String getBody();

    public void doAction() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String text;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(getUrl()).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(20000);
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        if (h.getValue() != null) c.setRequestProperty(h.getKey(), h.getValue());
                    }
                    String body = getBody();
                    if (body != null) {
                        c.setDoOutput(true);
                        c.setRequestMethod("POST");
                        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                        OutputStream out = c.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    code = c.getResponseCode();
                    InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    for (int n; in != null && (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    text = buf.toString("UTF-8");
                    c.disconnect();
                } catch (Exception e) {
                    code = -1;
                    text = "网络连接失败";
                }
                final int fCode = code;
                final String fText = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fCode == 200) {
                            if (successListener != null) successListener.processSuccess(fText);
                        } else if (failListener != null) {
                            failListener.processFail(fCode, fText);
                        }
                    }
                });
            }
        }).start();
    }
}
