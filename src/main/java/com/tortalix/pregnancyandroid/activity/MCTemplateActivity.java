/*
 * Loads the current user's templates at start and shows them in an adapter that tracks one checked
 * row. The bottom button takes the checked index, looks up that row's "id" in the raw JSONArray,
 * and sends it with the user id to URL_HC_BUILD. A successful build posts ON_ADD_HC and closes the
 * screen; each failure only shows a toast. The raw array and the typed list come from the same
 * response, so their indexes line up.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.MCTemplateAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.MCTemplate;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a handbook: the templates (URL_HC_TEMPLATE) to choose one from, then URL_HC_BUILD and
 * ON_ADD_HC for the handbook list.
 */
public class MCTemplateActivity extends BaseActivity {

    /**
     * The raw "data" array is kept alongside the adapter so the checked index can be mapped back
     * to a template id.
     */
    private JSONArray templates;
    private MCTemplateAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.screens_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar("选择手册模板");
        final ListView lv = (ListView) findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        Button btn = (Button) findViewById(R.id.btn_bottom);
        btn.setVisibility(View.VISIBLE);
        btn.setText("创建手册");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stays null until the template request succeeds, so a press before
                // then, or with no row checked (index below zero), only prompts.
                if (adapter == null || adapter.getCheckedIndex() < 0) {
                    ToastUtils.showToast(oThis, "请选择模板");
                } else {
                    build(templates.getJSONObject(adapter.getCheckedIndex()).getString("id"));
                }
            }
        });
        openProDialog("");
        new BaseAsyncTask(gravida(), URLUtils.URL_HC_TEMPLATE) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") == 0) {
                    templates = result.getJSONArray("data");
                    // The array is serialized and parsed again to get typed MCTemplate objects for
                    // the adapter.
                    adapter = new MCTemplateAdapter(oThis, JSON.parseArray(templates.toJSONString(), MCTemplate.class));
                    lv.setAdapter(adapter);
                } else {
                    ToastUtils.showToast(oThis, result.getString("err"));
                }
            }
        }.execute();
    }

    private Map<String, String> gravida() {
        Map<String, String> map = new HashMap<>();
        // A fresh map is built on each call, so build() can add templateID to its own copy.
        map.put("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
        return map;
    }

    private void build(String templateID) {
        Map<String, String> map = gravida();
        map.put("templateID", templateID);
        openProDialog("");
        new BaseAsyncTask(map, URLUtils.URL_HC_BUILD) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") == 0) {
                    // The event carries no data, only its code.
                    BusProvider.getBus().post(new BusEvent(BusEvent.ON_ADD_HC));
                    finish();
                } else {
                    ToastUtils.showToast(oThis, result.getString("err"));
                }
            }
        }.execute();
    }
}
