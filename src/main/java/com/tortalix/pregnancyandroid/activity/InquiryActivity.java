/*
 * Shows a service's message list and lets the user add to it. init reads the extras, shows the
 * user's own comment when one was passed, reveals the input row and calls load. send posts a new
 * message and, on success, calls load again, so the list is refetched from the server rather than
 * appended locally.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.Content;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The consultation chat of one service (extras userId, userName, serviceID, gravidaID, comment*):
 * the messages come from URLCONTENT by serviceID and a typed one is committed as a text Content.
 */
public class InquiryActivity extends BaseActivity {

    /**
     * Both default to 0 when the extras are missing. gravidaID decides which messages are labelled
     * as the user's own.
     */
    private int serviceID, gravidaID;
    private String doctor;
    /**
     * Replaced on each successful load. send bases the new message's record number on its size.
     */
    private List<Content> contents = new ArrayList<>();
    private ListView lv;
    private EditText etContent;

    @Override
    protected int layoutResId() {
        return R.layout.screens_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        serviceID = getIntent().getIntExtra("serviceID", 0);
        gravidaID = getIntent().getIntExtra("gravidaID", 0);
        doctor = getIntent().getStringExtra("userName");
        titleBar(doctor);
        String comment = getIntent().getStringExtra("commentText");
        // The comment banner stays hidden unless a non-empty commentText extra is passed.
        if (!TextUtils.isEmpty(comment)) {
            TextView tvTop = (TextView) findViewById(R.id.tv_top);
            tvTop.setVisibility(View.VISIBLE);
            tvTop.setText("我的评价：" + comment);
        }
        lv = (ListView) findViewById(R.id.lv);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.ll_input).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        load();
    }

    private void load() {
        Map<String, String> map = new HashMap<>();
        map.put("serviceID", String.valueOf(serviceID));
        new BaseAsyncTask(map, URLUtils.URLCONTENT) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") == 0) {
                    contents = JSON.parseArray(result.getString("data"), Content.class);
                    List<String> rows = new ArrayList<>();
                    for (Content c : contents) {
                        // A message is the user's when its gravidaID is set and equals this
                        // screen's. All others are shown under the name from the userName extra.
                        boolean mine = c.getGravidaID() != null && c.getGravidaID() == gravidaID;
                        rows.add((mine ? "我" : doctor) + "：" + c.getContent());
                    }
                    lv.setAdapter(new ArrayAdapter<>(oThis, android.R.layout.simple_list_item_1, rows));
                    // Scrolls to the last row so the newest message is in view.
                    lv.setSelection(rows.size() - 1);
                } else {
                    ToastUtils.showToast(oThis, result.getString("err"));
                }
            }
        }.execute();
    }

    private void send() {
        String text = etContent.getText().toString().trim();
        // Input is trimmed first, so text of only spaces counts as empty.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(oThis, "请输入内容");
            return;
        }
        Content content = new Content();
        content.setServiceID(serviceID);
        content.setGravidaID(gravidaID);
        content.setContent(text);
        content.setContentType(1);
        // Record numbers continue the loaded list; for example, five loaded messages make this one
        // 6.
        content.setRecNo(contents.size() + 1);
        Map<String, String> map = new HashMap<>();
        map.put("contentJson", JSON.toJSONString(content));
        openProDialog("");
        new BaseAsyncTask(map, URLUtils.URLCOMMITCONTENT) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") == 0) {
                    // The input is cleared only on success, so a failed send keeps the typed text
                    // for another try. load then refetches the full list.
                    etContent.setText("");
                    load();
                } else {
                    ToastUtils.showToast(oThis, result.getString("err"));
                }
            }
        }.execute();
    }
}
