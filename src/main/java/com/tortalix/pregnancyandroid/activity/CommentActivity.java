/*
 * Shows a review screen for a finished consultation and submits the review. init reads a FaceHead
 * or InquiryHead from the launching intent and fills the header with a doctor's or team's photo,
 * name and two subtitle lines. It also creates an Assess holding the service id and a flag for
 * which kind of consultation it came from. While the user edits, the star bar and radio group
 * update the Assess level and the tag grid. onClickSave checks the text, picks the endpoint from
 * the flag and hands the fields to req, which posts them and closes the screen on success.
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
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CheckBoxAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Assess;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.model.Node;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity {

    @InjectView(R.id.tv_action_right)
    TextView tvRight;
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
     * Tag captions for the grid, one array per radio row. initGridView indexes strss by its type
     * minus one, so the order here must match hmy, my and bmy as types 1, 2 and 3.
     */
    String[] strs1 = {"非常清楚", "很专业认真", "回复很及时", "意见很有帮助", "态度非常好", "非常敬业"};
    String[] strs2 = {
            "希望更热情",
            "希望讲得更透彻",
            "希望更细致",
            "希望回复更快"
    };
    String[] strs3 = {"不细致", "等好久没回复", "感觉不专业", "不友好", "没有帮助", "完全听不懂"};
    String[][] strss = {strs1, strs2, strs3};
    private FaceHead faceHead;
    private InquiryHead inquiryHead;
    private Assess assess;
    private CheckBoxAdapter adapter;
    /**
     * serviceID and the four header strings are filled in init from whichever extra is present. If
     * neither branch applies they stay at their defaults and the header text stays empty.
     */
    private int serviceID;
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
        tvRight.setText("提交");

        faceHead = (FaceHead) getIntent().getSerializableExtra("faceHead");
        inquiryHead = (InquiryHead) getIntent().getSerializableExtra("inquiryHead");
        // faceHead is checked first, so when both extras are sent the face data wins.
        if (faceHead != null) {
            serviceID = faceHead.getId();
            headPhoto = faceHead.getDoctorHeadPhoto();
            nameText = faceHead.getDoctorName();
            leftText = faceHead.getDepartmentName();
            rightText = faceHead.getTitleName();
        } else if (inquiryHead != null) {
            serviceID = inquiryHead.getId();
            // For an inquiry, a team takes precedence over a single doctor. With a team id the
            // subtitles become the leader and the member count, so a count of 3 gives the right
            // line "成员 3人".
            if (inquiryHead.getTeamID() != null) {
                headPhoto = inquiryHead.getTeamLogo();
                nameText = inquiryHead.getTeamName();
                leftText = "组长 " + inquiryHead.getMasterDoctorName();
                rightText = "成员 " + inquiryHead.getMemberCount() + "人";
            } else if (inquiryHead.getDoctorID() != null) {
                headPhoto = inquiryHead.getDoctorHeadPhoto();
                nameText = inquiryHead.getDoctorName();
                leftText = inquiryHead.getDepartmentName();
                rightText = inquiryHead.getTitleName();
            }
        }

        // The photo is loaded only when there is a non-empty file name. The ddf drawable shows
        // while the image loads and stays if the load fails.
        if (!TextUtils.isEmpty(headPhoto)) {
            Picasso picasso = Picasso.with(oThis);
            MyApplication.getInstance();
            picasso.load("http://photos.example/headPhoto/" + headPhoto)
                    .placeholder(R.drawable.ddf)
                    .error(R.drawable.ddf)
                    .into(ivHead);
        }
        tvName.setText(nameText);
        tvMasterDoctorName.setText(leftText);
        tvMemberCount.setText(rightText);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated to an int, so 3.5 stars counts as level 3. A rating of 0
                // is pushed back to 1, which calls this listener again and sets level 1, so the
                // level never drops below 1.
                int degree = (int) rating;
                switch (degree) {
                    case 0:
                        ratingBar.setRating(1);
                        break;
                    case 1:
                        tvSatisfaction.setText("很不满意");
                        assess.setLevel(1);
                        break;
                    case 2:
                        tvSatisfaction.setText("不满意");
                        assess.setLevel(2);
                        break;
                    case 3:
                        tvSatisfaction.setText("一般");
                        assess.setLevel(3);
                        break;
                    case 4:
                        tvSatisfaction.setText("满意");
                        assess.setLevel(4);
                        break;
                    case 5:
                        tvSatisfaction.setText("很满意");
                        assess.setLevel(5);
                        break;
                    default:
                        break;
                }
            }
        });
        // The rating listener above writes to assess, so assess must exist before setRating(5)
        // below, which calls that listener.
        assess = new Assess();
        assess.setServiceID(serviceID);
        // Flag 1 marks a face consultation and flag 2 an inquiry; onClickSave uses the flag to
        // pick the endpoint.
        if (faceHead != null) {
            assess.setFlag(1);
        } else if (inquiryHead != null) {
            assess.setFlag(2);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking a radio button keeps the level shown on the star bar and rebuilds the
                // tag grid for that row.
                if (checkedId == hmy.getId()) {
                    assess.setLevel((int) ratingBar.getRating());
                    initGridView(1);
                } else if (checkedId == my.getId()) {
                    assess.setLevel((int) ratingBar.getRating());
                    initGridView(2);
                } else if (checkedId == bmy.getId()) {
                    assess.setLevel((int) ratingBar.getRating());
                    initGridView(3);
                }
            }
        });

        // Each review starts at five stars and level 5.
        ratingBar.setRating(5);
        assess.setLevel(5);
    }

    /**
     * Rebuilds the grid from scratch for a row type from 1 to 3. Each Node gets an id and code
     * equal to its position plus one, so type 2 produces four nodes with ids 1 to 4. A new
     * CheckBoxAdapter and list replace the previous ones on every call.
     */
    private void initGridView(int type) {
        List<Node> list = new ArrayList<Node>();
        for (int i = 0; i < strss[type - 1].length; i++) {
            Node n = new Node();
            n.setId(i + 1);
            n.setCode(i + 1);
            n.setText(strss[type - 1][i]);
            list.add(n);
        }
        adapter = new CheckBoxAdapter(oThis, list, true);
        gv_check.setAdapter(adapter);
    }

    @OnClick(R.id.ll_action_left)
    void onClickLeft() {
        oThis.finish();
        AnimUtils.inRightOutleft(oThis);
    }

    @OnClick(R.id.tv_action_right)
    void onClickSave() {
        // Text made only of spaces counts as empty. In that case the dialog asks for a comment and
        // nothing is sent.
        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
            MessageUtils.showMsgDialogClick(oThis, "", "请点评服务", null);
        } else {
            assess.setTags("");
            assess.setText(etComment.getText().toString().trim());
            String url = null;
            // The flag set in init selects the endpoint: 1 for face consultations, 2 for
            // inquiries.
            if (assess.getFlag() == 1) {
                url = URLUtils.URLCOMMENT_FACE;
            } else if (assess.getFlag() == 2) {
                url = URLUtils.URLCOMMENT;
            }
            // The progress dialog opened here is closed in req's onPostExecute for every outcome.
            openProDialog("");
            req(assess.getServiceID(), assess.getLevel(), assess.getTags(), assess.getText(), url);
        }
    }

    /**
     * Sends the review as string form fields named serviceID, level, tags and text; for example,
     * level 4 is sent as "4".
     */
    private void req(int serviceID, int level, String tags, String text, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("serviceID", String.valueOf(serviceID));
        map.put("level", String.valueOf(level));
        map.put("tags", tags);
        map.put("text", text);
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                // Closes the dialog first. It then finishes the activity when success is 0, shows
                // the server's err text otherwise, and shows a connection-failure toast when the
                // result is null.
                super.onPostExecute(result);
                CommentActivity.this.closeProDialog();
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        CommentActivity.this.finish();
                    } else {
                        Toast.makeText(CommentActivity.this.oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CommentActivity.this.oThis, "连接服务器失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
