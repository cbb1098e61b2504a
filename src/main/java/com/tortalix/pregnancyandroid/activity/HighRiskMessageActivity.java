/*
 * Hosts a HighRiskMessageFragment in a shared container layout, titled with the Conversation
 * passed in the intent under "conversation"; the left action-bar area finishes the activity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.HighRiskMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

public class HighRiskMessageActivity extends BaseActivity{

	@InjectView(R.id.tv_action_title) TextView tvActionTitle;
	
	@Override
	protected int layoutResId() {
		return R.layout.activity_common_container;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		tvActionTitle.setText(conversation.getTitle());
		// Skipped after a restore, since the fragment manager then recreates the fragment itself
		// and adding another would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new HighRiskMessageFragment()).commit();
		}
	}
	
	@OnClick(R.id.ll_action_left)
	public void onClick() {
		finish();
	}

}
