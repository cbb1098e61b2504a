/*
 * A popup that prompts the user to scan a measuring device's code. The scan button opens
 * CommonScanActivity with a ScanMode extra of 768, and the other button closes the popup.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;

/**
 * Measuring with a health device: its code is scanned (CommonScanActivity), which leads to the
 * device's reading screen.
 */
public class HealthMonitorActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_popup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_msg)).setText("健康监测\n\n扫描体重秤、体温计、血压计或血糖仪上的二维码开始测量");
        Button ok = (Button) findViewById(R.id.btn_ok);
        ok.setText("扫一扫");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not finished here, so it is still there when the user returns from
                // the scanner.
                startActivity(new Intent(oThis, CommonScanActivity.class).putExtra("ScanMode", 768));
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
