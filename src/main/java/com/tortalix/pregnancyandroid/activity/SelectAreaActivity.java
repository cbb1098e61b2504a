/*
 * Shows the districts under a city passed in the launching intent and returns the one tapped. init
 * registers the item click, reads the "city" extra, opens a progress dialog and requests that
 * city's children. When the response has success equal to 0, its data array is parsed into areas
 * and shown through an AreaAdapter. Any other result shows a toast. A tap returns the chosen area
 * as "district" with RESULT_OK and closes.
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
import com.tortalix.pregnancyandroid.adapter.AreaAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.BusInfoArea;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAreaActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.lv)
    ListView lv;
    private BusInfoArea city;


    @Override
    protected int layoutResId() {
        // The organization screen's layout is reused here; it supplies the list and title views
        // this class binds.
        return R.layout.activity_select_organization;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("选择地区");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusInfoArea bia = (BusInfoArea) parent.getItemAtPosition(position);
                // The result is the incoming intent with "district" added, so the caller also gets
                // back its original "city" extra.
                setResult(RESULT_OK,getIntent().putExtra("district",bia));
                finish();
            }
        });
        // The "city" extra is required: if it is missing, city is null and the getId call below
        // throws.
        city= (BusInfoArea) getIntent().getSerializableExtra("city");
        openProDialog("");
        req(city.getId(), URLUtils.HEALTH_CARD_CITY);
    }

    @OnClick(R.id.ll_action_left)
    public void onClick() {
        finish();
    }

    private void req(int id, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject s) {
                // The dialog is closed before the response is inspected, so it goes away on
                // success, on a server error and on a failed connection alike.
                closeProDialog();
                super.onPostExecute(s);
                if (s != null) {
                    // success 0 marks a good reply; otherwise the server's err text is shown and
                    // the list stays without an adapter.
                    if (s.getInteger("success") == 0) {
                        List<BusInfoArea> list = JSON.parseArray(s.getString("data"), BusInfoArea.class);
                        lv.setAdapter(new AreaAdapter(oThis,list));
                    } else {
                        ToastUtils.showToast(oThis, s.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }

            }
        }.execute();
    }
}
