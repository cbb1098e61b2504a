/*
 * Shows one conversation screen: it reads a Conversation from the launching intent, puts its title
 * in the action bar, and hosts a FaceMessageFragment in the shared container layout.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.FaceMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

public class FaceMessageActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Needs a Serializable extra under "conversation", because its title is read on the next
        // line with no null check.
        Conversation conversation = (Conversation)getIntent().getSerializableExtra("conversation");
        tvActionTitle.setText(conversation.getTitle());


        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only on first creation avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,new FaceMessageFragment()).commit();
        }
    }

    @OnClick(R.id.ll_action_left)
    public void onClickBack() {
        finish();
    }


}
