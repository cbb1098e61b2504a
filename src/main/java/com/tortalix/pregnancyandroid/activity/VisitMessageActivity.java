/*
 * Shows a conversation's title in the action bar of the shared container layout, hosts a
 * VisitMessageFragment in that layout's container, and finishes when the left action area is
 * tapped.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.VisitMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

public class VisitMessageActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The launching intent must carry a serializable Conversation under "conversation"; if it
        // is absent the cast yields null and the next line throws.
        Conversation conversation=(Conversation)getIntent().getSerializableExtra("conversation");;
        tvActionTitle.setText(conversation.getTitle());

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,new VisitMessageFragment()).commit();
        }

    }

    @OnClick(R.id.ll_action_left)
    public void onClick(){
        this.finish();
    }
}
