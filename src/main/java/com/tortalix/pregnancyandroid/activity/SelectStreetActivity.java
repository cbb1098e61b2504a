/*
 * Lets the user pick a street within a district that the caller passes in, then hands the choice
 * back. init reads the district, opens a progress dialog and calls req, whose task fills the list
 * with WphDzxx items from the server. Tapping a row puts that item into the launching intent under
 * "street", sets RESULT_OK and finishes.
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
import com.tortalix.pregnancyandroid.adapter.StreetAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.BusInfoArea;
import com.tortalix.pregnancyandroid.model.WphDzxx;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStreetActivity extends BaseActivity {

    @InjectView(R.id.lv)
    ListView lv;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_select_organization;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvActionTitle.setText("选择街道");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WphDzxx street = (WphDzxx) parent.getItemAtPosition(position);
                // getIntent().putExtra returns that same intent, so the result also carries the
                // extras the caller sent, including "district".
                setResult(RESULT_OK, getIntent().putExtra("street", street));
                finish();
            }
        });
        //获取区县
        BusInfoArea district = (BusInfoArea) getIntent().getSerializableExtra("district");
        openProDialog("");
        // Requires a "district" extra whose area code has at least four characters. Only the first
        // four are sent, so a six-character code sends just its leading four.
        req("3", district.getAreaCode().substring(0, 4), URLUtils.HEALTH_CARD_ADDRESS);
    }


    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }


    private void req(String dzlx, String dzbm, String url) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("dzlx", dzlx);
        params.put("dzbm", dzbm);

        new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                // The dialog opened in init is closed before any branch, so it goes away on
                // success, on a server error and on no response alike.
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    // A success value of 0 means "data" holds a JSON array, which is parsed into
                    // WphDzxx rows. Any other value shows the server's "err" text instead.
                    if (result.getInteger("success") == 0) {
                        List<WphDzxx> list = JSON.parseArray(result.getString("data"), WphDzxx.class);
                        lv.setAdapter(new StreetAdapter(oThis, list));
                    } else {
                        ToastUtils.showToast(oThis, result.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }
        }.execute();


    }

}
