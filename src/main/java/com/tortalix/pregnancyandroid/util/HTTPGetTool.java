/*
 * Builds a URL-encoded form body from name-value pairs, posts it and parses the reply with
 * fastjson. One shared instance, which has no fields, serves every caller.
 */
package com.tortalix.pregnancyandroid.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Synchronous form POST to the main server; call it off the main thread.
 */
public class HTTPGetTool {
    private static final HTTPGetTool tool = new HTTPGetTool();

    public static HTTPGetTool getTool() {
        return tool;
    }

    /**
     * Posts the pairs as UTF-8 form fields and parses the reply; null when the server cannot be
     * reached or the reply is not a JSON object.
     */
    public JSONObject post(String url, List<NameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair p : params) {
                // An ampersand goes between pairs but not before the first. A null value is sent
                // as an empty field, so [a=1, b="x y", c=null] gives a=1&b=x+y&c=.
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            // setDoOutput is needed so that getOutputStream can send the body. The body is written
            // before the reply is read.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for an error status such as 404 or 500, so those replies also
            // come back as null.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            in.close();
            // A reply that is not a JSON object throws here and is caught, giving null.
            return JSON.parseObject(buf.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            // disconnect runs on success and on failure alike.
            if (conn != null) conn.disconnect();
        }
    }
}
