/*
 * Shows the user agreement page with a fixed action-bar title, and the back row closes it.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;

/**
 * 用户协议页面
 */

public class AgreementActivity extends BaseActivity {
    @InjectView(R.id.tv_action_left)
    TextView tvLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvRight;


    @Override
    protected int layoutResId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText("用户协议");
    }

    /**
     * The method is package-private rather than public; the binder class is in the same package,
     * so it can still call it.
     */
    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }
}
