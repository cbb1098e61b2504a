/*
 * Hosts a VaccineMessageFragment in the shared container layout, sets the title from the
 * Conversation passed in the launching Intent, and closes on the back action.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.VaccineMessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;

public class VaccineMessageActivity extends BaseActivity {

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
		Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		tvActionTitle.setText(conversation.getTitle());
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the earlier one, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new VaccineMessageFragment()).commit();
		}
	}
	
	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}
	
}
