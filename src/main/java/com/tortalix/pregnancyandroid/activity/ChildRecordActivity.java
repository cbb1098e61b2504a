/*
 * Shows the records passed in the "mcActions" extra grouped by action subtype. Groups appear in
 * the order each subtype is first seen, and each group keeps its records in their incoming order.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.ChildRecordGroupAdapter;
import com.tortalix.pregnancyandroid.model.ChildRecordGroup;
import com.tortalix.pregnancyandroid.model.MCAction;

import java.util.ArrayList;
import java.util.List;

public class ChildRecordActivity extends BaseActivity {

	@Override protected int layoutResId() {
		return R.layout.activity_child_record;
	}

	@InjectView(R.id.tv_action_title) TextView tvActionTitle;
	@InjectView(R.id.lv) ListView lv;
	@Override protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("育儿记录");

		// The "mcActions" extra is required, because the loop reads list.size() directly.
		List<MCAction> list = (List<MCAction>) getIntent().getSerializableExtra("mcActions");
		List<ChildRecordGroup> newList = new ArrayList<>();
		// Example: records a, b and c with subtypes 3, 1 and 3 give the group for 3 holding a and
		// c, then the group for 1 holding b.
		for (int i = 0; i < list.size(); i++) {
			boolean b = true;
			for (int k = 0; k < newList.size(); k++) {
				if (list.get(i).getActionSubType().intValue() == newList.get(k).type) {
					newList.get(k).list.add(list.get(i));
					b = false;
					break;
				}
			}
			// b is still true only when no existing group matched this subtype, so a new group is
			// started with this record.
			if (b) {
				ChildRecordGroup crg = new ChildRecordGroup();
				crg.type = list.get(i).getActionSubType();
				List<MCAction> l = new ArrayList<>();
				l.add(list.get(i));
				crg.list = l;
				newList.add(crg);
			}
		}
		lv.setAdapter(new ChildRecordGroupAdapter(oThis, newList));
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}

}
