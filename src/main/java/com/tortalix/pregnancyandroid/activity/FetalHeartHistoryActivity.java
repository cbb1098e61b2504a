/*
 * Shows a titled screen whose container holds the cloud fetal-heart list fragment.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.MonitorFhCloudsListFragment;

/**
 * The user's fetal-heart records kept on the server: hosts MonitorFhCloudsListFragment.
 */
public class FetalHeartHistoryActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar("胎心记录");
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a first start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new MonitorFhCloudsListFragment()).commit();
        }
    }
}
