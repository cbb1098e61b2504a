/*
 * Shows a conversation's title in the shared container layout, hosts a WikiMessageFragment in its
 * container, and finishes when the left action area is tapped.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.WikiMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

public class WikiMessageActivity extends BaseActivity {

    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Requires a serializable Conversation under "conversation" in the launching intent;
        // otherwise the cast gives null and getTitle throws.
        Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        tvActionTitle.setText(conversation.getTitle());
        // Skipped after recreation because the fragment manager restores the existing fragment,
        // which would otherwise be added twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,new WikiMessageFragment()).commit();
        }

    }

    @OnClick(R.id.ll_action_left)
    void onClickBack(){
        this.finish();
    }
}
