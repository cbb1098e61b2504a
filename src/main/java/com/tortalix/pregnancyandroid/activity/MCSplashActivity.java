package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;

/**
 * Shown over the first handbook visit for the two seconds MainActivity waits before switching the
 * tab; marks "mcFirst" done.
 */
public class MCSplashActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_popup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        sp.edit().putBoolean("mcFirst", false).commit();
        ((TextView) findViewById(R.id.tv_msg)).setText("母子健康手册");
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
