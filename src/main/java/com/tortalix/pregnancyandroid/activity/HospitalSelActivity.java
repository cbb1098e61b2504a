/*
 * Lists the hospitals of an area passed in the intent and returns the one the user taps. init
 * reads the area, shows a progress dialog and calls reqHospital, whose background task sends the
 * area id to a URL; on success the returned data array becomes the list's adapter. Tapping a row
 * puts that Hospital into the launching intent as the result and closes the screen.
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
import com.tortalix.pregnancyandroid.adapter.HospitalAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.Area;
import com.tortalix.pregnancyandroid.model.Hospital;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院选择Activity
 */
public class HospitalSelActivity extends BaseActivity {
    @Override
    protected int layoutResId() {
        return R.layout.hostitalsel;
    }

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.hostitalsel_list)
    ListView hostitalsel_list;
    private HospitalAdapter hospitalAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvActionTitle.setText("选择医院");

        hostitalsel_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // 获取点击的医院信息
                Hospital h = (Hospital) arg0.getItemAtPosition(arg2);

                // The intent that started this screen is reused to carry the chosen hospital back
                // to the caller under "hospital" with RESULT_OK.
                oThis.setResult(RESULT_OK, getIntent().putExtra("hospital", h));
                oThis.finish();
                AnimUtils.inRightOutleft(oThis);
            }
        });

        // The caller must supply an Area under "area"; its id is the only value sent to the
        // server.
        Area area = (Area) getIntent().getSerializableExtra("area");

        openProDialog("");

        reqHospital(area.id, URLUtils.URLFINDYXTYYXXK);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        oThis.finish();
        AnimUtils.inRightOutleft(oThis);
    }

    void reqHospital(long areaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("areaID", String.valueOf(areaID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(com.alibaba.fastjson.JSONObject response) {
                // The dialog opened in init is closed before the response is checked, so it goes
                // away on success, error and connection failure alike.
                closeProDialog();
                super.onPostExecute(response);
                if (null != response) {
                    // A success value of 0 means the request worked; otherwise the server's err
                    // text is shown and the list gets no adapter.
                    if (response.getInteger("success") == 0) {
                        List<Hospital> list = JSON.parseArray(response.getString("data"), Hospital.class);
                        hospitalAdapter = new HospitalAdapter(oThis, list);
                        hostitalsel_list.setAdapter(hospitalAdapter);
                    } else {
                        ToastUtils.showToast(oThis, response.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败");
                }
            }
        }.execute();
    }
}
