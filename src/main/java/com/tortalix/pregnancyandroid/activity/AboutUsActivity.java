/*
 * Shows the about page. init puts a fixed title in the action bar and fills the version line from
 * the app name alias and the package version, and the back row closes the page.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.util.DeviceHelp;

/**
 * 关于我们页面
 */

public class AboutUsActivity extends BaseActivity {


    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int layoutResId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("关于我们");
        DeviceHelp helpUtil=new DeviceHelp(oThis);
        tvVersion.setText(getString(R.string.app_name_alias)+"  "+helpUtil.getPackageVersion());
    }

    @OnClick(R.id.ll_action_left)
    public void onClick() {
        finish();
    }
}
