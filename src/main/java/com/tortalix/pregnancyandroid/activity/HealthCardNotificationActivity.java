/*
 * Shows the health-card application notice. init sets the screen title and renders the HTML string
 * resource into the content view, and a click on the back area finishes the activity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;

/**
 * 包名：com.tortalix.pregnancyandroid.activity
 * 保健卡办理须知
 */
public class HealthCardNotificationActivity extends BaseActivity {
    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int layoutResId() {
        return R.layout.activity_health_card_notification;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("保健卡办理须知");
        // Html.fromHtml turns the markup in the resource into styled text, so its tags are
        // rendered instead of being shown literally.
        tvContent.setText(Html.fromHtml(getString(R.string.health_card_notification)));
    }

    @OnClick(R.id.ll_action_left)
    public void onClick() {
        finish();
    }
}
