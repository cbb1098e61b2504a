/*
 * Hosts a DiaryListFragment inside a shared container layout, under a title bar whose right icon
 * opens the publishing screen for a private topic. Intent extras feed both the title and the
 * fragment's arguments, and privateCode is passed on to the publishing screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.fragment.DiaryListFragment;
import com.tortalix.pregnancyandroid.update.utils.TextUtils;

public class DiaryListActivity extends BaseActivity {

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.iv_action_right)
	ImageView ivActionRight;
	@InjectView(R.id.fl_container)
	FrameLayout flContainer;

	@Override
	protected int layoutResId() {
		return R.layout.activity_common_container;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		String title = getIntent().getStringExtra("title");
		// Uses the default title when TextUtils.isEmpty reports the title extra empty.
		tvActionTitle.setText(TextUtils.isEmpty(title) ? "孕育日记" : title);
		ivActionRight.setImageResource(R.drawable.add_public);
		ivActionRight.setVisibility(View.VISIBLE);
		
		// After recreation the fragment manager restores the earlier fragment, so adding it only
		// on a fresh start avoids a second copy in fl_container.
		if (savedInstanceState == null) {
			DiaryListFragment fm = new DiaryListFragment();
			fm.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fm).commit();
		}
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}

	@OnClick(R.id.iv_action_right)
	void onClickRight() {
		// Logged-out users are sent to login instead of publishing.
		if(!MyApplication.getInstance().isLogin()){
			startActivity(new Intent(oThis,LoginActivity.class));
		}else{
			startActivity(new Intent(oThis, PublishTopicActivity.class).putExtra("type", PublishTopicActivity.PRIVATE).putExtra("privateCode", getIntent().getStringExtra("privateCode")));
		}
	}
}
