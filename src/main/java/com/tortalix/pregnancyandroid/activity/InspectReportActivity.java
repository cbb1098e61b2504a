/*
 * Menu screen for checkup reports, with its title set in init. The rl1 row opens H5WebActivity
 * with the argument 2, but only for a logged-in user whose current patient has an ID card number;
 * others go to login or to completing the ID card first. The rl2 row opens YanDuReportActivity
 * with no login check, and the back area finishes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.user.CompleteUserIdCardInfoActivity;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;

public class InspectReportActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_inspect_report;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("产检报告");
    }

    @OnClick(R.id.rl1)
    void onClickRl1() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
        } else {
            // The ID card comes from AppSession.mCurrentPatient, separate from the login state
            // kept by MyApplication.
            if (TextUtil.isNull(AppSession.mCurrentPatient.getIdcard())) {
                CompleteUserIdCardInfoActivity.startActivity(oThis);
            } else {
                H5WebActivity.startActivity(oThis, 2);
            }
        }
    }

    @OnClick(R.id.rl2)
    void onClickRl2() {
        startActivity(new Intent(oThis, YanDuReportActivity.class));
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

}
