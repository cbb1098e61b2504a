/*
 * Hosts SystemMessageFragment in the shared container layout under the system-message title; the
 * back area finishes the activity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.SystemMessageFragment;

public class SystemMessageActivity extends BaseActivity {
	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;


	@Override
	protected int layoutResId() {
		return R.layout.activity_common_container;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("系统消息");
		// The fragment is added only on first creation; after recreation the fragment manager
		// restores the existing one, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new SystemMessageFragment()).commit();
		}
	}

	@OnClick(R.id.ll_action_left)
	void onClick() {
		finish();
	}
}
