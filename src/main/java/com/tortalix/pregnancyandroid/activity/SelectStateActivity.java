/*
 * Offers two state images that open UnPregnantActivity and AlreadyPregnantActivity, plus a login
 * link shown only when no one is logged in. init reads the state from the logged-in user or, when
 * logged out, from preferences, and opens AlreadyPregnantActivity over this screen when that state
 * is 1. The image clicks open their activities without finishing this one, so back returns here.
 * An ON_INIT_COMPLETE or ON_LOG_IN bus event replaces this screen with MainActivity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.AnimUtils;

import java.util.List;

public class SelectStateActivity extends BaseActivity {

    @InjectView(R.id.lin_layout)
    LinearLayout linLayout;
    @InjectView(R.id.iv_action_left)
    ImageView ivActionLeft;

    @InjectViews({R.id.iv_state0, R.id.iv_state1})
    List<ImageView> ivs;

    @InjectView(R.id.tv_show3)
    TextView tvShow3;

    @InjectView(R.id.rel_tvshow)
    RelativeLayout relTvshow;

    @Override
    protected int layoutResId() {
        return R.layout.activity_select_state;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //是否有返回键
        if (getIntent().getBooleanExtra("backEnabled", true)) {
            ivActionLeft.setVisibility(View.VISIBLE);
        } else {
            ivActionLeft.setVisibility(View.GONE);
        }
        if (MyApplication.getInstance().isLogin()) {
            tvShow3.setVisibility(View.GONE);
        } else {
            tvShow3.setVisibility(View.VISIBLE);
        }
        // The nested checks reduce to state == 1; state 0 or any other value leaves the user on
        // this screen. When logged out, a missing "state" preference reads as -1, so the user also
        // stays.
        if (MyApplication.getInstance().isLogin()) {
            if (MyApplication.getInstance().getUser_2().getState() != 0) {
                if (MyApplication.getInstance().getUser_2().getState() == 1) {
                    // This activity is not finished, so backing out of AlreadyPregnantActivity
                    // lands here.
                    startActivity(new Intent(oThis, AlreadyPregnantActivity.class));
                }
            }
        } else {
            if (sp.getInt("state", -1) != 0) {
                if (sp.getInt("state", -1) == 1) {
                    startActivity(new Intent(oThis, AlreadyPregnantActivity.class));
                }
            }
        }
    }

    @OnClick(R.id.iv_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.iv_state0)
    void onClickRl0() {
        startActivity(new Intent(oThis,UnPregnantActivity.class));
    }

    @OnClick(R.id.iv_state1)
    void onClickRl1() {
        startActivity(new Intent(oThis,AlreadyPregnantActivity.class));
    }

    @OnClick(R.id.tv_show3)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show3:
                Intent intent = new Intent(oThis, LoginActivity.class);
                startActivity(intent);
                AnimUtils.inRightOutleft(oThis);
                break;
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        if (busEvent.getCode().equals("ON_INIT_COMPLETE") || busEvent.getCode().equals("ON_LOG_IN")) {
            startActivity(new Intent(oThis, MainActivity.class));
            finish();
        }
    }
}
