/*
 * Lists a child's recorded teeth and adds new ones. init sends the list request. The send button
 * validates the tooth name, opens a date picker that starts on today, and hands both to save().
 * req() serves both calls: it always adds mcChildrenID, and its callback redraws the list from
 * "data" for either URL, since the save reply also carries the list. Only a save clears the input
 * and confirms, and only a save opens the progress dialog, though every reply closes it.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.MCChildren;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A child's teeth in the handbook ("mcChildren"): the recorded teeth (URL_HC_LIST_TOOTH), and a
 * new one with its date saved by URL_HC_SAVE_TOOTH, which answers with the list.
 */
public class ToothRecordActivity extends BaseActivity {

    private MCChildren mcChildren;
    private ListView lv;
    private EditText etContent;

    @Override
    protected int layoutResId() {
        return R.layout.screens_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mcChildren = (MCChildren) getIntent().getSerializableExtra("mcChildren");
        titleBar("出牙记录");
        lv = (ListView) findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        findViewById(R.id.ll_input).setVisibility(View.VISIBLE);
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setHint("长出的牙齿，如下中切牙");
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the date callback uses the name read at click time; later
                // edits in the box don't change what is saved.
                final String tooth = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(tooth)) {
                    ToastUtils.showToast(oThis, "请输入牙齿名称");
                    return;
                }
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(oThis, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1: month 2 and day 5 format
                        // as "-03-05" after the year.
                        save(tooth, String.format("%d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        req(new HashMap<String, String>(), URLUtils.URL_HC_LIST_TOOTH);
    }

    private void save(String tooth, String date) {
        JSONObject json = new JSONObject();
        // The child id goes inside toothJson and also, through req(), as a separate mcChildrenID
        // parameter.
        json.put("mcChildrenID", mcChildren.getId());
        json.put("tooth", tooth);
        json.put("eruptDate", date);
        Map<String, String> map = new HashMap<>();
        map.put("toothJson", json.toJSONString());
        openProDialog("");
        req(map, URLUtils.URL_HC_SAVE_TOOTH);
    }

    private void req(Map<String, String> map, final String url) {
        map.put("mcChildrenID", String.valueOf(mcChildren.getId()));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") == 0) {
                    // The url passed into req() tells a save reply apart from a list reply.
                    if (url.equals(URLUtils.URL_HC_SAVE_TOOTH)) {
                        etContent.setText("");
                        ToastUtils.showToast(oThis, "保存成功");
                    }
                    JSONArray data = result.getJSONArray("data");
                    List<String> rows = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // Each row shows the date, four spaces, then the tooth name; a new adapter
                        // replaces the old one on every reply.
                        rows.add(data.getJSONObject(i).getString("eruptDate") + "    " + data.getJSONObject(i).getString("tooth"));
                    }
                    lv.setAdapter(new ArrayAdapter<>(oThis, android.R.layout.simple_list_item_1, rows));
                } else {
                    ToastUtils.showToast(oThis, result.getString("err"));
                }
            }
        }.execute();
    }
}
