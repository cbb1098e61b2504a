/*
 * Edits the list of children stored as JSON inside the MCHead passed in the "mcHead" extra. init
 * parses that JSON into list, which the adapter shows, and the add button appends blank entries.
 * Save checks every entry, sends a clone of MCHead with the list written back as JSON, and on
 * success posts ON_HCRESP_UPDATE on the bus and closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.ChildInfoAdapter;
import com.tortalix.pregnancyandroid.http.Callback;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.HCRespResponse;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildrenInfoActivity extends BaseActivity {

	@Override protected int layoutResId() {
		return R.layout.activity_children_info;
	}

	@InjectView(R.id.tv_action_title) TextView tvActionTitle;
	@InjectView(R.id.tv_action_right) TextView tvActionRight;
	@InjectView(R.id.lv) ListView lv;
	@InjectView(R.id.empty) View empty;
	private ChildInfoAdapter adapter;
	private MCHead mcHead;
	private List<MCHead.Child> list;

	@Override protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("生养子女信息");
		tvActionRight.setText("保存");

		mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");
		// A fully transparent selector means tapped rows show no highlight.
		lv.setSelector(new ColorDrawable(0x00000000));// 表示透明
		lv.setEmptyView(empty);
		// Null or empty JSON gives an empty list, so the empty view is shown until a child is
		// added.
		if (!TextUtils.isEmpty(mcHead.getExistChildrenJson())) {
			list = JSON.parseArray(mcHead.getExistChildrenJson(), MCHead.Child.class);
		} else {
			list = new ArrayList<>();
		}
		adapter = new ChildInfoAdapter(oThis, list);
		lv.setAdapter(adapter);
	}

	@OnClick(R.id.btn_add)
	void onClickBtn() {
		MCHead.Child c = new MCHead.Child();
		list.add(c);
		adapter.notifyDataSetChanged();
		// Scrolls to the blank entry just appended at the end.
		lv.setSelection(list.size() - 1);
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}

	@OnClick(R.id.tv_action_right)
	void onClickSave() {
		// Stops at the first child missing a name, then at the first missing a sex, and sends
		// nothing. For example, if the second child has no sex, only "请填写性别" is shown.
		for (int i = 0; i < list.size(); i++) {
			MCHead.Child c = list.get(i);
			if (TextUtils.isEmpty(c.name)) {
				ToastUtils.showToast(oThis, "请填写姓名");
				return;
			}
			if (TextUtils.isEmpty(c.sex)) {
				ToastUtils.showToast(oThis, "请填写性别");
				return;
			}
		}
		openProDialog("");
		try {
			// The new JSON is set on a clone, so mcHead is not given the edited list before the
			// server replies. mcHead is replaced only on success.
			MCHead m = mcHead.clone();
			m.setExistChildrenJson(JSON.toJSONString(list));
			Client.getInstance().saveMCHead(m, new Callback() {
				@Override public void onSuccess(String json) {
					// The dialog is closed on both the success and the error path.
					closeProDialog();
					HCRespResponse re = JSON.parseObject(json, HCRespResponse.class);
					if (re.success == 0) {
						// Takes the first element of data as the saved record and shares it with
						// other screens through the bus event.
						HCResp resp = re.data.get(0);
						mcHead = resp.getBasic();
						BusProvider.getBus().post(new BusEvent("ON_HCRESP_UPDATE", resp));
						ToastUtils.showToast(oThis, "保存成功");
						finish();
					} else {
						ToastUtils.showToast(oThis, re.err);
					}
				}

				@Override public void onError(String mess) {
					closeProDialog();
					ToastUtils.showToast(oThis, "服务器连接失败");
				}
			});
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

}
