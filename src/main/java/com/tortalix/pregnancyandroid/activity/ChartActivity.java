/*
 * Fetches one type of health reading for the current user and draws it. init maps the "type" extra
 * to an index into the parallel TITLES, URLS and KEYS arrays and posts the request. On success it
 * hands the data array and that index's keys to show, which fills both the line chart and the
 * list.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One kind of health reading ("type" 1 walk, 2 stand, 3 sleep, 4 temperature, 5 blood pressure,
 * 6 weight, 7 blood glucose) as a curve and a list, from its monitor list.
 */
public class ChartActivity extends BaseActivity {

    /**
     * TITLES, URLS and KEYS are indexed together, so each must keep seven entries in the same
     * order.
     */
    private static final String[] TITLES = {"步数", "站立", "睡眠", "体温", "血压", "体重", "血糖"};
    private static final String[] URLS = {URLUtils.URLWALK, URLUtils.URLSTAND, URLUtils.URLSLEEP, URLUtils.URLTMP,
            URLUtils.URLBP, URLUtils.URLWT, URLUtils.URLBG};
    /** The reading's fields; a second field is a second curve. */
    private static final String[][] KEYS = {{"step"}, {"duration"}, {"deep", "shallow"}, {"tmpValue"},
            {"hpValue", "lpValue"}, {"wtValue"}, {"bgValue"}};

    @Override
    protected int layoutResId() {
        return R.layout.screens_chart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Clamps the extra into 1..7 before making it zero-based. A missing extra (1) gives index
        // 0, and an out-of-range 9 becomes 7, which is index 6, instead of running past the
        // arrays.
        final int i = Math.max(1, Math.min(7, getIntent().getIntExtra("type", 1))) - 1;
        titleBar(TITLES[i]);
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
        map.put("pageNo", "0");
        map.put("pageSize", "0");
        openProDialog("");
        new BaseAsyncTask(map, URLS[i]) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                // A null result means no response came back. A non-zero success field is a server
                // error, and its err text is shown.
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") != 0) {
                    ToastUtils.showToast(oThis, result.getString("err"));
                } else {
                    show(result.getJSONArray("data"), KEYS[i]);
                }
            }
        }.execute();
    }

    private void show(JSONArray data, String[] keys) {
        LineData lineData = new LineData();
        List<String> rows = new ArrayList<>();
        // Builds one LineDataSet per key, so blood pressure and sleep draw two curves. Each
        // entry's x is the row's position j in the data array.
        for (String key : keys) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < data.size(); j++) {
                entries.add(new Entry(data.getJSONObject(j).getFloatValue(key), j));
            }
            lineData.addDataSet(new LineDataSet(entries, key));
        }
        // X labels and list rows are built in the same row order as the entries, so label j
        // matches point j. For example, a blood-pressure row becomes the date, four spaces,
        // hpValue, four spaces, lpValue, a space and the unit, or nothing in place of the unit
        // when it is null.
        for (int j = 0; j < data.size(); j++) {
            JSONObject o = data.getJSONObject(j);
            lineData.addXValue(o.getString("monitorDate"));
            StringBuilder row = new StringBuilder(String.valueOf(o.getString("monitorDate")));
            for (String key : keys) {
                row.append("    ").append(o.getString(key));
            }
            rows.add(row.append(' ').append(o.getString("unit") == null ? "" : o.getString("unit")).toString());
        }
        LineChart lc = (LineChart) findViewById(R.id.lc);
        lc.setData(lineData);
        lc.invalidate();
        ((ListView) findViewById(R.id.lv)).setAdapter(new ArrayAdapter<>(oThis, android.R.layout.simple_list_item_1, rows));
    }
}
