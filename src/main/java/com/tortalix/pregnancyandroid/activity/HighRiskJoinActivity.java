/*
 * Entry screen for the maternal health program. init colours the agreement title and uses the
 * HighRisk from the intent to show either the join section or the joined section. Submitting
 * requires login and a ticked agreement box, then opens HighRiskInputActivity with the same
 * record. When that screen posts "ON_JOIN_HIGH_RISK" on the bus, onBusEvent closes this one.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.HighRisk;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.MessageUtils;

/**
 * 加入孕产妇健康管理
 */
public class HighRiskJoinActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.cb)
    CheckBox cb;
    @InjectView(R.id.tv_xieyi)
    TextView tvXieyi;
    @InjectView(R.id.ll_join)
    LinearLayout llJoin;
    @InjectView(R.id.ll_joined)
    LinearLayout llJoined;
    private HighRisk highRisk;

    @Override
    protected int layoutResId() {
        return R.layout.activity_high_risk_join;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("孕产妇健康管理");
        SpannableString ss = new SpannableString("《孕产妇健康管理服务协议》");
        // Colours every character except the first and last, so the brackets keep the default
        // colour. For the 13-character string the span runs from 1 to 12, exclusive.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink2)), 1, ss.length() - 1
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXieyi.setText(ss);
        highRisk = (HighRisk) getIntent().getSerializableExtra("highRisk");
        // A non-null id shows the joined layout; a null id shows the join form.
        if (highRisk.getId() != null) {
            llJoin.setVisibility(View.GONE);
            llJoined.setVisibility(View.VISIBLE);
        } else {
            llJoin.setVisibility(View.VISIBLE);
            llJoined.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
        } else if (!cb.isChecked()) {
            MessageUtils.showMsgDialogClick(oThis, "您还未勾选服务协议", null);
        } else {
            startActivity(new Intent(oThis, HighRiskInputActivity.class)
                    .putExtra("highRisk", highRisk));
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // Codes other than "ON_JOIN_HIGH_RISK" are ignored, so only a successful join closes this
        // screen.
        if (busEvent.getCode().equals("ON_JOIN_HIGH_RISK"))
            finish();
    }
}
