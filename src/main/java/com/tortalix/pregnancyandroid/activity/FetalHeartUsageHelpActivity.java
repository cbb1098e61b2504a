/*
 * Shows a help screen whose title is set to the usage-help text; its only interaction, the back
 * area, closes it.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;

public class FetalHeartUsageHelpActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_fetal_heart_usage_help;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The title is set in code after the layout's views are bound by super.init.
        tvActionTitle.setText("使用帮助");

    }

    @OnClick(R.id.ll_action_left)
    public void onClick() {
        this.finish();
    }
}
