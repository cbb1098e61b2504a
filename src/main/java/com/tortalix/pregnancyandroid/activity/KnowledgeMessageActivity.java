/*
 * A screen that takes its title from the "conversation" extra and hosts a KnowledgeMessageFragment
 * in the shared container layout. Tapping the back area finishes it.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.KnowledgeMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

public class KnowledgeMessageActivity extends BaseActivity {

    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The extra is used with no null check, so every caller must put a Conversation under
        // "conversation".
        Conversation c = (Conversation) getIntent().getSerializableExtra("conversation");
        tvActionTitle.setText(c.getTitle());

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy in
        // fl_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new KnowledgeMessageFragment())
                    .commit();
        }
    }
}
