package com.tortalix.pregnancyandroid.asynctask;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.http.Callback;
import com.tortalix.pregnancyandroid.util.HTTPGetTool;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts map as form fields to url and hands the parsed reply to onPostExecute (null on any
 * failure); with a Callback, the raw reply or "服务器连接失败" goes to it on the main thread.
 */
public class BaseAsyncTask extends AsyncTask<Void, Void, JSONObject> {
    protected Map<String, String> map;
    protected String url;
    private Callback callback;

    public BaseAsyncTask(Map<String, String> map, String url) {
        this(map, url, null);
    }

    public BaseAsyncTask(Map<String, String> map, String url, Callback callback) {
        this.map = map;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        List<NameValuePair> pairs = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getValue() != null) pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
        }
        return HTTPGetTool.getTool().post(url, pairs);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (callback == null) return;
        if (result != null) {
            callback.onSuccess(result.toJSONString());
        } else {
            callback.onError("服务器连接失败");
        }
    }
}
