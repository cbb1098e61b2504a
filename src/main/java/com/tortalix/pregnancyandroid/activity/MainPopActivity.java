/*
 * Shows a fixed welcome message in the shared popup layout; its two buttons share one listener
 * that closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;

/**
 * The main screen's notice popup; either button closes it.
 */
public class MainPopActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_popup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_msg)).setText("欢迎使用");
        // One listener instance serves both buttons, since each only finishes the activity.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.btn_ok).setOnClickListener(close);
        findViewById(R.id.btn_cancel).setOnClickListener(close);
    }
}
