/*
 * Hosts a ServiceFragment inside the common container layout under a fixed title, with a back area
 * that finishes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.ServiceFragment;

public class ServiceActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("我的咨询");
        // On recreation the fragment manager restores the fragment it already holds. Adding only
        // when there is no saved state keeps a single ServiceFragment in fl_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new ServiceFragment()).commit();
        }
    }


    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }
}
