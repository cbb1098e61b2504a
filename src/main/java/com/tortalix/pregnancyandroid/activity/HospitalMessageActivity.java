/*
 * Shows one conversation: the title comes from the Conversation passed as the conversation extra,
 * and the body is a HospitalMessageFragment placed in fl_container.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.HospitalMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

/**
 * 咨询详情
 *
 */
public class HospitalMessageActivity extends BaseActivity {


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
        // The launching intent must carry a Conversation under the conversation key; its title
        // fills the bar.
        Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        tvActionTitle.setText(conversation.getTitle());
        FragmentManager fm = getSupportFragmentManager();
        // 创建一个Fragment
        HospitalMessageFragment fxtjFragment = new HospitalMessageFragment();

        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // only on a fresh start keeps a single copy. The instance built above then goes unused.
        if (savedInstanceState == null) {
            fm.beginTransaction()
                    .add(R.id.fl_container, fxtjFragment)
                    .commit();
        }
    }


    /**
     * 返回上一页
     */
    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }
}
