/*
 * Collects a complaint and submits it for one of two services, chosen by the "flag" extra. With
 * "1", title, complaint and address are all required and sent as a home-visit order. Otherwise
 * only the complaint field shows, and it must be longer than ten characters. submit() builds the
 * request map for the chosen mode and posts it in one BaseAsyncTask. The callback branches on the
 * same flag to open either the order screen with the first returned FaceHead or the chat with the
 * intent's ids, and the screen closes only after a successful reply.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Content;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The chief complaint of a service. Flag "1": a home visit (extra "id"), its title, complaint and
 * address go to URLCOMMITFACE and FaceActivity shows the order. Otherwise a consultation (String
 * extras serviceID, userId, userName), its complaint goes to URLCOMMITINQUIRY and the chat opens.
 */
public class MainSuitActivity extends BaseActivity {

    private EditText etTitle, etSummary, etAddress;
    /**
     * Set once in init and read again in submit and its callback, so the visible fields, the
     * validation, the URL and the next screen all follow one mode.
     */
    private boolean face;

    @Override
    protected int layoutResId() {
        return R.layout.screens_form;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Any flag other than exactly "1", including a missing one, selects the consultation mode.
        face = "1".equals(getIntent().getStringExtra("flag"));
        ((TextView) findViewById(R.id.tv_action_title)).setText("填写主诉");
        ((TextView) findViewById(R.id.tv_top)).setText(face ? "请描述您的情况和上门地址" : "请描述您的情况（10字以上）");
        etTitle = (EditText) findViewById(R.id.et1);
        etSummary = (EditText) findViewById(R.id.et2);
        etAddress = (EditText) findViewById(R.id.et3);
        etTitle.setHint("标题");
        etSummary.setHint("主诉");
        etAddress.setHint("上门地址");
        // The fourth field of the shared form layout is hidden in both modes.
        findViewById(R.id.et4).setVisibility(View.GONE);
        if (!face) {
            etTitle.setVisibility(View.GONE);
            etAddress.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_action_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        String summary = etSummary.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        if (face) {
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary) || TextUtils.isEmpty(address)) {
                ToastUtils.showToast(oThis, "请填写完整");
                return;
            }
            // The address is wrapped in a JSON object and sent as its string form under
            // "destination".
            JSONObject destination = new JSONObject();
            destination.put("address", address);
            // A missing "id" extra sends faceServiceID as "0".
            map.put("faceServiceID", String.valueOf(getIntent().getIntExtra("id", 0)));
            map.put("title", title);
            map.put("summary", summary);
            map.put("destination", destination.toJSONString());
        } else {
            // The check is strict: a complaint of exactly 10 characters after trimming is
            // rejected, and 11 passes.
            if (summary.length() <= 10) {
                ToastUtils.showToast(oThis, "请输入10个字以上的描述");
                return;
            }
            Content content = new Content();
            // serviceID arrives as a String extra and is parsed here and again in the callback, so
            // it must be a numeric string; Integer.valueOf throws NumberFormatException otherwise.
            content.setServiceID(Integer.valueOf(getIntent().getStringExtra("serviceID")));
            content.setGravidaID(MyApplication.getInstance().getUser_2().getId());
            content.setContent(summary);
            content.setContentType(1);
            content.setRecNo(1);
            map.put("contentJson", JSON.toJSONString(content));
        }
        openProDialog("");
        new BaseAsyncTask(map, face ? URLUtils.URLCOMMITFACE : URLUtils.URLCOMMITINQUIRY) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") != 0) {
                    ToastUtils.showToast(oThis, result.getString("err"));
                } else if (face) {
                    // Only the first FaceHead in the returned data array is passed to
                    // FaceActivity.
                    FaceHead faceHead = JSON.parseArray(result.getString("data"), FaceHead.class).get(0);
                    startActivity(new Intent(oThis, FaceActivity.class).putExtra("faceHead", faceHead));
                    finish();
                } else {
                    Intent intent = new Intent(oThis, InquiryActivity.class);
                    intent.putExtra("userId", getIntent().getStringExtra("userId"));
                    intent.putExtra("userName", getIntent().getStringExtra("userName"));
                    intent.putExtra("serviceID", Integer.parseInt(getIntent().getStringExtra("serviceID")));
                    // The chat gets the user id as an int, and serviceID is parsed again from its
                    // string extra.
                    intent.putExtra("gravidaID", MyApplication.getInstance().getUser_2().getId().intValue());
                    startActivity(intent);
                    finish();
                }
            }
        }.execute();
    }
}
