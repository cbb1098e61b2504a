/*
 * Hosts the baby list in a fragment container, sets the title bar texts, and routes the right-hand
 * action to login or to adding a baby, depending on login state.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.fragment.BabyListFragment;

/**
 * 我的宝宝列表页面
 *
 */
public class BabyListActivity extends BaseActivity {
    public static final int normal = 0;
    public static final int mc_bind_child = 1;

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("我的宝宝");
        tvActionRight.setText("添加宝贝");
        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids stacking two lists.
        if (savedInstanceState == null) {
            BabyListFragment babyListFragment = new BabyListFragment();
            // The fragment receives the launching intent's extras unchanged as its arguments.
            babyListFragment.setArguments(getIntent().getExtras());

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_container, babyListFragment);
            fragmentTransaction.commit();
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_action_right)
    void onClickAdd() {
        //判断是否登录
        if(!MyApplication.getInstance().isLogin()){
            Intent intent = new Intent(oThis, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(oThis, SaveBabyActivity.class);
            startActivity(intent);
        }
    }
}
