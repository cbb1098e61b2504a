/*
 * Shows one conversation. The title comes from the Serializable "conversation" extra of the
 * starting Intent, and the body is a MonitorFHMessageFragment placed into fl_container of the
 * shared container layout.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.MonitorFHMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

public class MonitorFHMessageActivity  extends  BaseActivity{

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_container;
    }

    @InjectView(R.id.tv_action_title)TextView tvActionTitle;
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The starting Intent must carry this extra, because getTitle is called on the result
        // directly.
        Conversation conversation=(Conversation)getIntent().getSerializableExtra("conversation");
        tvActionTitle.setText(conversation.getTitle());
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,new MonitorFHMessageFragment())
                    .commit();
        }
    }

    @OnClick(R.id.ll_action_left)void onClickBack(){
        finish();
    }
}
