/*
 * Hosts a moment list in a shared container layout, passing along the MCHead the screen was
 * started with.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.MCMomentListFragment;
import com.tortalix.pregnancyandroid.model.MCHead;

public class MCMomentListActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("甜蜜时刻");
        // The MCHead extra is handed unchanged to the fragment through its arguments Bundle under
        // the same key.
        MCHead mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");
        MCMomentListFragment fragment = new MCMomentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mcHead",mcHead);
        fragment.setArguments(bundle);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, and the fragment built above goes unused.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }


}
