/*
 * A screen that sets its title and hosts a HealthFragment in fl_container, while the left action
 * area finishes the activity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.HealthFragment;

public class HealthActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_health;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("健康监测");
        FragmentManager fm = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the earlier fragment into
        // the container, so the fragment is added only when the container is empty; adding it
        // every time would stack a second copy.
        if (fm.findFragmentById(R.id.fl_container) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = new HealthFragment();
            transaction.add(R.id.fl_container,fragment);
            transaction.commit();
        }
    }

    @OnClick(R.id.ll_action_left)
    public void onClickBack() {
        finish();
    }
}
