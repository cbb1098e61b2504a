/*
 * Switches between two list fragments, a team list and a doctor list, inside one container, using
 * the tab views as selectors. The fragments array and the tabs list share indices, and
 * currentTabIndex tracks which one is showing. Only the first fragment is added at start; the
 * other is added on its first selection and afterwards just shown or hidden.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.fragment.DoctorListFragment;
import com.tortalix.pregnancyandroid.fragment.TeamListFragment;

import java.util.List;

public class DoctorTabActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectViews({R.id.expert_group, R.id.zb_doctor})
    List<TextView> tabs;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;

    private Fragment teamListFragment;
    private Fragment doctorListFragment;
    /**
     * Index 0 is the team list and 1 the doctor list, matching the order of tabs.
     */
    private Fragment[] fragments;
    private int currentTabIndex = 0;

    @Override
    protected int layoutResId() {
        return R.layout.activity_doctor_tab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("专家咨询");
        tvActionRight.setText("我的咨询");
        teamListFragment = new TeamListFragment();
        doctorListFragment = new DoctorListFragment();
        fragments = new Fragment[]{teamListFragment, doctorListFragment};
        FragmentTransaction initTrx = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            // Fragments restored into the container are removed so the screen starts again at tab 0.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null && f.getId() == R.id.fl_container) {
                    initTrx.remove(f);
                }
            }
        }
        // Only tab 0 is added now; the doctor list is added when the user first switches to it.
        initTrx.add(R.id.fl_container, teamListFragment).commit();
        tabs.get(0).setSelected(true);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }
    @OnClick(R.id.tv_action_right)
    void onClickRight() {
        if (MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, ServiceActivity.class));
        } else {
            startActivity(new Intent(oThis, LoginActivity.class));
        }
    }
    @OnClick({R.id.expert_group, R.id.zb_doctor})
    void onClickTab(View v) {
        // If the clicked view matches no tab, index stays 0.
        int index = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (v == tabs.get(i)) {
                index = i;
                break;
            }
        }
        // Tab 1 needs a login; without one, the login screen opens and the tab selection does not
        // change.
        if (index == 1 && !MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis,LoginActivity.class));
        } else if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Each fragment is added only once; later switches hide and show it, so it keeps its
            // state.
            if (!getSupportFragmentManager().getFragments().contains(fragments[index])) {
                trx.add(R.id.fl_container, fragments[index]);
            }
            trx.show(fragments[index]);
            trx.commit();
            // The selection highlight moves only after the transaction is committed, keeping it in
            // step with the fragment that is visible.
            tabs.get(currentTabIndex).setSelected(false);
            tabs.get(index).setSelected(true);
            currentTabIndex = index;
        }
    }
}
