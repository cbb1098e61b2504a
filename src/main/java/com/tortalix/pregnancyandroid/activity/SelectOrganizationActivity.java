/*
 * Shows organizations fetched for an area and passes the chosen one to the rest of the app. init
 * sets the title, wires the list's item click, then requests the list using the area from the
 * "busInfoArea" extra. req's task either fills the ListView with an OrganizationAdapter or shows a
 * toast. A tap stores the chosen WphDzxx as JSON in preferences, announces it on the event bus and
 * closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.OrganizationAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.BusInfoArea;
import com.tortalix.pregnancyandroid.model.WphDzxx;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectOrganizationActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.lv)
    ListView lv;

    @Override
    protected int layoutResId() {
        return R.layout.activity_select_organization;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("选择机构");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WphDzxx wphDzxx = (WphDzxx) parent.getItemAtPosition(position);
                // commit writes the value before the event is posted, so a subscriber that reads
                // "wphDzxx" while handling ON_SELECT_ORGANIZATION finds the new choice.
                sp.edit().putString("wphDzxx", JSON.toJSONString(wphDzxx)).commit();
                BusProvider.getBus().post(new BusEvent("ON_SELECT_ORGANIZATION"));
                finish();
            }
        });
        BusInfoArea busInfoArea = (BusInfoArea) getIntent().getSerializableExtra("busInfoArea");
        openProDialog("");
        // Only the first four characters of the area code are sent; for example, "123456" becomes
        // "1234".
        req("3", busInfoArea.getAreaCode().substring(0, 4), URLUtils.HEALTH_CARD_ADDRESS);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    private void req(String dzlx, String dzbm, String url) {
        Map map = new HashMap();
        map.put("dzlx", dzlx);
        map.put("dzbm", dzbm);
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                // The dialog opened in init is closed first, so it goes away on every outcome,
                // including a null result.
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<WphDzxx> list = JSON.parseArray(result.getString("data"), WphDzxx.class);
                        lv.setAdapter(new OrganizationAdapter(oThis, list));
                    } else {
                        // A non-zero success value shows the server's own err text.
                        ToastUtils.showToast(oThis, result.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }
        }.execute();
    }
}
