/*
 * Hosts the consultation message list inside the common container layout. The action bar title
 * comes from the Conversation passed in the intent extra "conversation", and a
 * SelrozoMessageFragment is placed in fl_container. Pressing the back area finishes the activity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.SelrozoMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

/**
 * Description ：问诊消息容器Activity
 */
public class SelrozoInquiryMessageActivity extends BaseActivity {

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
        // The conversation extra supplies only the title here. The fragment is created without
        // arguments.
        Conversation c = (Conversation) getIntent().getSerializableExtra("conversation");
        tvActionTitle.setText(c.getTitle());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores the earlier fragment, so adding it again would stack a duplicate. The
        // transaction is still committed, even when it is empty.
        if (savedInstanceState == null) {
            ft.add(R.id.fl_container, new SelrozoMessageFragment());
        }
        ft.commit();
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }
}
