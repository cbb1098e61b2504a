/*
 * Hosts a VaccinePlanFragment under a fixed title and passes it the childrenID from the launching
 * Intent as a fragment argument.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.VaccinePlanFragment;

public class VaccinePlanActivity extends BaseActivity{

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	
	@Override
	protected int layoutResId() {
		return R.layout.activity_common_container;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("疫苗计划");
		
		Fragment fragment = new VaccinePlanFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("childrenID", getIntent().getIntExtra("childrenID", 0));
		fragment.setArguments(bundle);
		// The fragment and its arguments are built on every start, but only a fresh start adds it;
		// after recreation the restored fragment keeps its saved arguments.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
		}
	}
	
	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}
}
