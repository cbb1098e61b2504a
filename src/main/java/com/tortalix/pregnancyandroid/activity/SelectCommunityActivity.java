/*
 * Lists the communities under a street passed in the intent as "street" and returns the one tapped
 * as "community". init requests address entries of type "4" using the first four characters of the
 * street's code. A response with success equal to 0 is parsed into WphDzxx items and shown through
 * a CommunityAdapter. The empty frame becomes the list's empty view once a response or failure
 * arrives.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CommunityAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.WphDzxx;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCommunityActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.lv)
    ListView lv;
    @InjectView(R.id.empty)
    FrameLayout empty;


    @Override
    protected int layoutResId() {
        // The organization screen's layout is shared; it provides the lv, empty and title views
        // bound here.
        return R.layout.activity_select_organization;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("选择居委");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WphDzxx community = (WphDzxx) parent.getItemAtPosition(position);
                setResult(RESULT_OK,getIntent().putExtra("community",community));
                finish();
            }
        });
        WphDzxx wphDzxx= (WphDzxx) getIntent().getSerializableExtra("street");
        openProDialog("");
        // The street's dzbm is cut to its first four characters, so a code "ABCDEFG" is sent as
        // "ABCD". A code shorter than four characters makes substring throw.
        req("4",wphDzxx.getDzbm().substring(0,4), URLUtils.HEALTH_CARD_ADDRESS);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }


    private void req(String dzlx,String dzbm, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("dzlx", dzlx);
        map.put("dzbm", dzbm);
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject s) {
                closeProDialog();
                super.onPostExecute(s);
                if (s != null) {
                    if (s.getInteger("success") == 0) {
                        List<WphDzxx> list = JSON.parseArray(s.getString("data"), WphDzxx.class);
                        lv.setAdapter(new CommunityAdapter(oThis, list));
                    } else {
                        ToastUtils.showToast(oThis, s.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
                // The empty view is attached only after the request finishes, so it appears on
                // failure or on an empty result but not while loading.
                lv.setEmptyView(empty);

            }
        }.execute();
    }
}
