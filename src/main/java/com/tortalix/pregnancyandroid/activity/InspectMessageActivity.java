/*
 * Hosts an InspectMessageFragment in the common container layout, titled from the Conversation
 * extra in the intent; the back control finishes the activity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.InspectMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

public class InspectMessageActivity extends BaseActivity {
    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    protected void init(Bundle savedInstanceState){
        super.init(savedInstanceState);
        // init requires the "conversation" extra; a missing one leaves conversation null and
        // getTitle throws.
        Conversation conversation = (Conversation)getIntent().getSerializableExtra("conversation");
        tvActionTitle.setText(conversation.getTitle());

        // On recreation the fragment manager restores the existing fragment, so adding only when
        // savedInstanceState is null prevents duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,new InspectMessageFragment()).commit();
        }
    }

    @OnClick(R.id.ll_action_left) void onClickBack(){
        finish();
    }
}
