/*
 * Shows an existing evaluation in read-only form, for either a face consultation (FaceHead) or an
 * inquiry (InquiryHead) passed as a serializable intent extra. init first copies the level, tag
 * string, text and header data from whichever extra is present into private fields. It then pushes
 * those values into the injected views, which it disables so nothing can be edited. The star level
 * drives both a radio button and the rating bar, whose listener turns the star count into a
 * satisfaction label. Comma-separated tags become checked Node items shown through CheckBoxAdapter
 * in a grid.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CheckBoxAdapter;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.model.Node;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情页面
 */
public class CommentDetailActivity extends BaseActivity {
	@InjectView(R.id.tv_action_title)
	TextView tvTitle;
	@InjectView(R.id.iv_head)
	CircleImageView ivHead;
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_master_doctor_name)
	TextView tvMasterDoctorName;
	@InjectView(R.id.tv_member_count)
	TextView tvMemberCount;
	@InjectView(R.id.rg)
	RadioGroup rg;
	@InjectView(R.id.hmy)
	RadioButton hmy;
	@InjectView(R.id.my)
	RadioButton my;
	@InjectView(R.id.bmy)
	RadioButton bmy;
	@InjectView(R.id.et_comment)
	EditText etComment;
	@InjectView(R.id.gv_check)
	GridView gv_check;
	@InjectView(R.id.rb)
	RatingBar ratingBar;
	@InjectView(R.id.tv_satisfaction)
	TextView tvSatisfaction;

	/**
	 * Only 5, 4 and 2 select a radio button, but any value is also passed to the rating bar. A
	 * value of 3, for example, selects no radio button yet shows three stars.
	 */
	private int commentLevel;// 评价等级 星数 5 很满意 4 满意 2 不满意
	private String commentText;//评价文字
	private InquiryHead inquiryHead;//问诊图文评论
	private FaceHead faceHead;//面诊评论
	private String commentTag;//评价标签
	private CheckBoxAdapter adapter;
	private String headPhoto;
	private String nameText;
	private String leftText;
	private String rightText;

	@Override
	protected int layoutResId() {
		return R.layout.activity_comment;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvTitle.setText("评价");
		// Together with the indicator-only rating bar and the disabled radio buttons, this makes
		// the whole form display-only.
		etComment.setFocusable(false);
		etComment.setHint("");
		ratingBar.setIsIndicator(true);
		rg.setEnabled(false);
		hmy.setEnabled(false);
		my.setEnabled(false);
		bmy.setEnabled(false);

		// Both extras are read, but when both are present the faceHead branch wins and inquiryHead
		// is ignored.
		faceHead = (FaceHead) getIntent().getSerializableExtra("faceHead");
		inquiryHead = (InquiryHead) getIntent().getSerializableExtra("inquiryHead");
		if (faceHead != null) {
			commentLevel = faceHead.getCommentLevel();
			commentTag = faceHead.getCommentTag();
			commentText = faceHead.getCommentText();
			headPhoto = faceHead.getDoctorHeadPhoto();
			nameText = faceHead.getDoctorName();
			leftText = faceHead.getDepartmentName();
			rightText = faceHead.getTitleName();
		} else if (inquiryHead != null) {
			commentLevel = inquiryHead.getCommentLevel();
			commentTag = inquiryHead.getCommentTag();
			commentText = inquiryHead.getCommentText();
			// A team takes precedence over a single doctor. If both IDs are null, the header
			// strings stay null and the three text views show empty text.
			if (inquiryHead.getTeamID() != null) {
				headPhoto = inquiryHead.getTeamLogo();
				nameText = inquiryHead.getTeamName();
				// For a team, the left and right texts carry their own labels, so a leader "Li"
				// with a member count of 3 yields the leader prefix plus "Li" and the member
				// prefix plus "3" and the person unit.
				leftText="组长 " + inquiryHead.getMasterDoctorName();
				rightText="成员 " + inquiryHead.getMemberCount() + "人";
			} else if (inquiryHead.getDoctorID() != null){
				headPhoto = inquiryHead.getDoctorHeadPhoto();
				nameText = inquiryHead.getDoctorName();
				leftText = inquiryHead.getDepartmentName();
				rightText = inquiryHead.getTitleName();
			}
		}

		//加载头像
		if(!TextUtils.isEmpty(headPhoto)){
			// The layout's default image stays when headPhoto is empty. Otherwise the same
			// drawable serves as both the placeholder and the error image.
			Picasso.with(oThis).load("http://photos.example/headPhoto/" + headPhoto)
					.placeholder(R.drawable.ddf).error(R.drawable
							.ddf).into(ivHead);//加载头像
		}
		tvName.setText(nameText);//姓名
		tvMasterDoctorName.setText(leftText);// 组长/ 科室信息
		tvMemberCount.setText(rightText);// 团队人数/ 职称
		if (!TextUtils.isEmpty(commentText)) {
			etComment.setText(commentText);// 评价内容
		} else {
			etComment.setText("暂无评论");// 评价内容
		}
		// Levels other than 5, 4 or 2 leave every radio button unchecked.
		if (commentLevel == 5) {// 很满意
			hmy.setChecked(true);
		} else if (commentLevel == 4) {// 满意
			my.setChecked(true);
		} else if (commentLevel == 2) {// 不满意
			bmy.setChecked(true);
		}
		// The listener is registered before setRating below so that the initial level also updates
		// tvSatisfaction. The float is truncated, so 4.5 stars gives the label for 4. Values above
		// 5 leave the label unchanged.
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				switch ((int) rating) {
					// A reported rating of 0 is pushed up to 1, which fires the listener again
					// with 1 and sets the lowest label.
					case 0:
						ratingBar.setRating(1);
						break;
					case 1:
						tvSatisfaction.setText("很不满意");
						break;
					case 2:
						tvSatisfaction.setText("不满意");
						break;
					case 3:
						tvSatisfaction.setText("一般");
						break;
					case 4:
						tvSatisfaction.setText("满意");
						break;
					case 5:
						tvSatisfaction.setText("很满意");
						break;
				}
			}
		});
		// For example, commentLevel 4 shows four stars and the label for 4, and earlier checked
		// my.
		ratingBar.setRating(commentLevel);
		List<Node> list = new ArrayList<Node>();
		// For example, "a,b" becomes two checked nodes. With an empty or null tag string, the grid
		// gets an empty list.
		if(StringUtil.isNotEmpty(commentTag)) {
			String[] tags = commentTag.split(",");
			for (int i = 0; i < tags.length; i++) {
				Node n = new Node();
				n.setText(tags[i]);
				n.setChecked(true);
				list.add(n);
			}
		}
		adapter = new CheckBoxAdapter(oThis, list, false);
		gv_check.setAdapter(adapter);
	}

	/**
	 * 返回事件
	 */
	@OnClick(R.id.iv_action_left)
	void onClickLeft() {
		// The activity finishes before the slide transition is applied.
		oThis.finish();
		AnimUtils.inRightOutleft(oThis);
	}
}
