/*
 * Shows the online hospital menu: a back button plus five service buttons. Four of them open
 * H5WebActivity with their own integer argument when the user is logged in, and send a logged-out
 * user to LoginActivity instead.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.AnimUtils;

/**
 * 线上医院功能列表
 *
 */
public class HospitalFunctionActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.hospitalfunction;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("线上医院");
    }


    @OnClick(R.id.ll_action_left)
    void onClick() {
        // Finishes first, then applies the slide transition to the closing activity.
        oThis.finish();
        AnimUtils.inRightOutleft(oThis);
    }


    //就医服务
    @OnClick(R.id.yygh)
    void onClickJYFW() {
        // Login is checked on every click, so logging in and coming back unlocks the button
        // without recreating the screen. A logged-out click only opens login; this code does not
        // open the web page afterwards.
        if (!MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(oThis, LoginActivity.class);
            startActivity(intent);
        } else {
            H5WebActivity.startActivity(oThis,0);
        }

    }

    //缴费服务
    @OnClick(R.id.zjjf)
    void onClickZJJF() {
        if (!MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(oThis, LoginActivity.class);
            startActivity(intent);
        } else {
            H5WebActivity.startActivity(oThis,1);
        }

    }


    @OnClick(R.id.qd)
    void onClickQD() {
        // Unlike the other service buttons, the inspection report screen opens without a login
        // check.
        startActivity(new Intent(oThis, InspectReportActivity.class));
    }


    //预约随访
    @OnClick(R.id.yyls)
    void onClickYYLS() {
        if (!MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(oThis, LoginActivity.class);
            startActivity(intent);
        } else {
            // Each web-backed button passes its own integer to H5WebActivity.startActivity: 0, 1,
            // 5 and 3 in declaration order.
            H5WebActivity.startActivity(oThis,5);
        }

    }


    //诊断证明
    @OnClick(R.id.zdzz)
    void onClickZDZZ() {
        if (!MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(oThis, LoginActivity.class);
            startActivity(intent);
        } else {
            H5WebActivity.startActivity(oThis,3);
        }

    }

}
