/*
 * Opens the health card section: init sets the title, shows the right-hand icon and underlines the
 * bind link, and each click handler starts another screen. Apply and bind both send a user who
 * already has a health card id number straight to the QR result screen. Otherwise, apply goes to
 * the application form and bind goes to the enquiry screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.StringUtil;

public class HealthCardBindActivity extends BaseActivity {


    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.iv_action_right)
    ImageView ivActionRight;
    @InjectView(R.id.tv_bind)
    TextView tvBind;

    @Override
    protected int layoutResId() {
        return R.layout.activity_health_card_bind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("孕妇保健卡");
        ivActionRight.setVisibility(View.VISIBLE);
        ivActionRight.setImageResource(R.drawable.health_card_information);
        // setFlags replaces the paint's existing flags with underline alone rather than adding
        // underline to them.
        tvBind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.iv_action_right)
    void onClickRight() {
        startActivity(new Intent(oThis, HealthCardNotificationActivity.class));
    }

    @OnClick(R.id.tv_apply)
    void onClickApply() {
        // The stored user's card id number decides the target; an empty value counts as having no
        // card.
        if (StringUtil.isNotEmpty(MyApplication.getInstance().getUser_2().getHealthCardIdNo()))
            startActivity(new Intent(oThis, HealthCardResultQRCodeActivity.class));
        else
            startActivity(new Intent(oThis, HealthCardApplyActivity.class));
    }

    @OnClick(R.id.tv_bind)
    void onClickBind() {
        if (StringUtil.isNotEmpty(MyApplication.getInstance().getUser_2().getHealthCardIdNo()))
            startActivity(new Intent(oThis, HealthCardResultQRCodeActivity.class));
        else
            startActivity(new Intent(oThis, InquireHealthCardActivity.class));
    }


}
