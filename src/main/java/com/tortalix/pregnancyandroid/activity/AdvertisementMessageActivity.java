/*
 * Shows an advertisement conversation. The title comes from the Conversation passed in the intent
 * under "conversation", and an AdvertisementMessageFragment is placed in the shared container
 * layout.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.AdvertisementMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

/**
 * 广告消息页面
 */

public class AdvertisementMessageActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The extra must be present: a missing extra yields null, and getTitle then throws.
        Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        tvActionTitle.setText(conversation.getTitle());
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new AdvertisementMessageFragment()).commit();
        }
    }

    @OnClick(R.id.ll_action_left)
    public void onClick() {
        finish();
    }
}
