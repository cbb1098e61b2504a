/*
 * Loads the purchase rules with an empty parameter map and lists each as a coin count and a price.
 * The tapped rule returns to the calling activity with RESULT_OK, and the screen then finishes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.CoinRule;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the coin purchase rules (URLCOINSL); the picked one returns as "coinRule".
 */
public class CoinAmountSelectActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar("选择充值金额");
        final ListView lv = (ListView) findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        openProDialog("");
        new BaseAsyncTask(new HashMap<String, String>(), URLUtils.URLCOINSL) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") == 0) {
                    // The data field is parsed as a CoinRule array. rules is final so the click
                    // listener below can read it.
                    final List<CoinRule> rules = JSON.parseArray(result.getString("data"), CoinRule.class);
                    List<String> rows = new ArrayList<>();
                    for (CoinRule r : rules) {
                        // The price is formatted to two decimals, so an amount of 6 reads 6.00元
                        // after the coin count.
                        rows.add(r.getCoinValue() + "个    " + String.format("%.2f", r.getAmount()) + "元");
                    }
                    lv.setAdapter(new ArrayAdapter<>(oThis, android.R.layout.simple_list_item_1, rows));
                    // Rows are built in the same order as rules, so the tapped position indexes
                    // straight into rules. The listener is set only after a successful load.
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            setResult(RESULT_OK, new Intent().putExtra("coinRule", rules.get(position)));
                            finish();
                        }
                    });
                } else {
                    // Any non-zero success leaves the list without an adapter, so the empty view
                    // stays visible beside the err toast.
                    ToastUtils.showToast(oThis, result.getString("err"));
                }
            }
        }.execute();
    }
}
