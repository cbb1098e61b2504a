/*
 * Shows one FaceHead record passed as the "faceHead" intent extra: doctor, hospital, address,
 * title, summary and head photo. init reads the record's state to set the action button's label
 * and to decide whether the edit icon and closing summary appear. onClickTv later branches on that
 * label, so the label text carries the state into the click. A BusEvent carrying new content and
 * address replaces the title and address text.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.view.CircleImageView;

import java.util.Map;

public class FaceActivity extends BaseActivity {
	private FaceHead faceHead;

	@Override
	protected int layoutResId() {
		return R.layout.activity_face;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvRight.setImageResource(R.drawable.edit);
		tvRight.setVisibility(View.VISIBLE);
		faceHead = (FaceHead) getIntent().getSerializableExtra("faceHead");
		// State 1 shows the QR label with the edit icon, and state 2 shows the QR label without
		// it. States 3 and 4 show a comment label with no edit icon, and only state 4 shows the
		// closing summary. Any other state leaves the edit icon visible and the button with its
		// layout text.
		if(faceHead.getState()==1){
			tvBtn.setText("展示二维码");
			tvRight.setVisibility(View.VISIBLE);
			llCloseSummary.setVisibility(View.GONE);
		}else if(faceHead.getState()==2){
			tvBtn.setText("展示二维码");
			tvRight.setVisibility(View.GONE);
			llCloseSummary.setVisibility(View.GONE);
		}else if(faceHead.getState()==3){
			// An empty comment date means no comment exists yet, so the button offers to write
			// one; otherwise it offers to view it.
			if(TextUtils.isEmpty(faceHead.getCommentDate())){
				tvBtn.setText("立即评价");
			}else{
				tvBtn.setText("查看评价");
			}
			tvRight.setVisibility(View.GONE);
			llCloseSummary.setVisibility(View.GONE);
		}else if(faceHead.getState()==4){
			if(TextUtils.isEmpty(faceHead.getCommentDate())){
				tvBtn.setText("立即评价");
			}else{
				tvBtn.setText("查看评价");
			}
			tvRight.setVisibility(View.GONE);
			llCloseSummary.setVisibility(View.VISIBLE);
		}
		tvName.setText(faceHead.getDoctorName());
		tvJob.setText(faceHead.getDepartmentName() + " " + faceHead.getTitleName());
		tvHospitalName.setText(faceHead.getHospitalName());
		tvSummary.setText(faceHead.getSummary());
		// Destination is JSON text, and only its address key is shown. For example,
		// {"address":"X"} puts X in the address view.
		JSONObject jsonObject=JSON.parseObject(faceHead.getDestination());
		tvAddress.setText(jsonObject.getString("address"));
		tvTitle.setText(faceHead.getTitle());
		// The photo name is appended to a fixed base address, and no load starts when the name is
		// empty. ddf shows while loading and on failure.
		if(!TextUtils.isEmpty(faceHead.getDoctorHeadPhoto())){
			Picasso.with(oThis).load("http://media.example/headPhoto/"+faceHead.getDoctorHeadPhoto()).placeholder(R.drawable.ddf).error(R.drawable.ddf).into(ivHead);
		}
		// An empty closing summary leaves the view's layout text in place.
		if(!TextUtils.isEmpty(faceHead.getCloseSummary()))
			tvCloseSummary.setText(faceHead.getCloseSummary());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@InjectView(R.id.iv_action_right) ImageView tvRight;
	@InjectView(R.id.tv_name) TextView tvName;
	@InjectView(R.id.tv_job) TextView tvJob;
	@InjectView(R.id.tv_hospitalName) TextView tvHospitalName;
	@InjectView(R.id.tv_summary) TextView tvSummary;
	@InjectView(R.id.tv_address) TextView tvAddress;
	@InjectView(R.id.tv_title) TextView tvTitle;
	@InjectView(R.id.tv_close_summary) TextView tvCloseSummary;
	@InjectView(R.id.ll_close_summary) LinearLayout llCloseSummary;
	@InjectView(R.id.iv_head) CircleImageView ivHead;
	@InjectView(R.id.tv) TextView tvBtn;

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}

	@OnClick(R.id.tv)
	void onClickTv() {
		// Branches on the label set in init. The QR label opens the verification-code screen with
		// the code, and the write-comment label opens CommentActivity with the whole record and
		// then finishes this screen. The view-comment label opens CommentDetailActivity.
		if (tvBtn.getText().equals("展示二维码")) {
			Intent intent = new Intent(oThis, verificationCodeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("verificationCode", faceHead.getVerificationCode());
			intent.putExtras(bundle);
			startActivity(intent);
			AnimUtils.inRightOutleft(oThis);
		} else if (tvBtn.getText().equals("立即评价")) {
			Intent intent = new Intent(oThis, CommentActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("faceHead", faceHead);
			intent.putExtras(bundle);
			startActivity(intent);
			AnimUtils.inRightOutleft(oThis);
			finish();
		} else if (tvBtn.getText().equals("查看评价")) {
			Intent intent = new Intent(oThis, CommentDetailActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("faceHead", faceHead);
			intent.putExtras(bundle);
			startActivity(intent);
			AnimUtils.inRightOutleft(oThis);
		}
	}

	@OnClick(R.id.iv_action_right)
	void onClickEdit() {
		// The edit screen receives the record id and the flag "1".
		Intent intent = new Intent(oThis, MainSuitActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", faceHead.getId());
		bundle.putString("flag", "1");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Subscribe
	public void onBusEvent(BusEvent event) {
		// Only events with code UPDATE_FACE_SERVICE_CONTENT and Map data are handled. Their
		// content and address values go to the title and address views on the UI thread, while
		// faceHead keeps its old values.
		if (event.getCode().equals("UPDATE_FACE_SERVICE_CONTENT") && event.getData() instanceof Map) {
			final Map<?, ?> map = (Map<?, ?>) event.getData();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tvTitle.setText((String) map.get("content"));
					tvAddress.setText((String) map.get("address"));
				}
			});
		}
	}
}
