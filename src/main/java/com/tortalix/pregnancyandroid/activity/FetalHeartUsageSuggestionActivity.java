/*
 * Shows the page from activity_fetal_heart_usage_suggestion, runs the base init and then sets the
 * title text, and closes the screen when the left action area is tapped.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;

public class FetalHeartUsageSuggestionActivity extends BaseActivity {


    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_fetal_heart_usage_suggestion;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("使用建议");
    }

    @OnClick(R.id.ll_action_left)
    public void onClick() {
        finish();
    }
}
