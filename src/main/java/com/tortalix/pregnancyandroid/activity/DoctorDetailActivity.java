/*
 * Shows one doctor's details, passed in as a serialized Doctor, and pages that doctor's user
 * comments into a pull-to-refresh list. The doctor's profile sits in the list's header view. init
 * fills the title bar, prices and header, then opens a progress dialog and requests the first
 * page. req's callback closes the dialog and either replaces or extends the CommentAdapter.
 * onRefresh restarts from page 1. onClickBuy checks login and coin balance before asking for
 * confirmation. reqBuy then posts the purchase, stores the returned service ids in the "spinquery"
 * preferences and opens MainSuitActivity with the same values.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CommentAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Comment;
import com.tortalix.pregnancyandroid.model.Doctor;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.CircleImageView;
import com.tortalix.pregnancyandroid.widget.RatioViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家信息详情页面
 */
public class DoctorDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_original_price)
    TextView tvOriginalPrice;

    /**
     * Sent as "pageNo" by req. The callback reads the page back from its own request map, so a
     * response for page 1 replaces the adapter and a later page appends to it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Read from the "doctor" intent extra in init and used by every later step. A missing extra
     * would fail at the first getter call.
     */
    private Doctor doctor;
    /**
     * Holds the header's views; the constructor fills them through the generated ViewHolder
     * injector.
     */
    static class ViewHolder {
        @InjectView(R.id.vp)
        RatioViewPager vp;
        @InjectView(R.id.ll_indicator)
        LinearLayout llIndicator;
        @InjectView(R.id.fl)
        FrameLayout fl;
        @InjectView(R.id.iv_head)
        CircleImageView ivHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_master_doctor_name)
        TextView tvMasterDoctorName;
        @InjectView(R.id.tv_member_count)
        TextView tvMemberCount;
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.tv_more)
        TextView tvMore;
        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @InjectView(R.id.tv_all)
        TextView tvAll;

        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }

    private CommentAdapter commentAdapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        doctor = (Doctor) getIntent().getSerializableExtra("doctor");
        tvActionTitle.setText("上门医生");
        // The price is shown with the coin unit appended; the struck-through original price below
        // is fixed text.
        tvPrice.setText(doctor.getFaceServicePrice()+"孕豆");
        tvOriginalPrice.setText("500孕豆");
        // OR-ing in the strike-through flag keeps the paint's existing flags, such as
        // anti-aliasing.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Inflated with no parent; it becomes part of the list only when addHeaderView runs
        // further down.
        View headerView = LayoutInflater.from(oThis).inflate(R.layout.header_view_lv_doctor_comment,null);
        ViewHolder holder = new ViewHolder(headerView);
        if (!TextUtils.isEmpty(doctor.getHeadPhoto())) {
            // The stored photo name is appended to the CDN path; the same drawable is used while
            // loading, on error and when there is no photo.
            Picasso.with(oThis).load("http://cdn.example/headPhoto/"+doctor.getHeadPhoto())
                    .placeholder(R.drawable.menu_inquiry)
                    .error(R.drawable.menu_inquiry)
                    .into(holder.ivHead);
        } else {
            holder.ivHead.setImageResource(R.drawable.menu_inquiry);
        }
        holder.tvName.setText(doctor.getDoctorName());
        holder.tvMasterDoctorName.setText(doctor.getHospitalName());
        holder.tvMemberCount.setText(doctor.getDepartmentName());
        // A null comment count is shown as 0, giving "用户评价（0）".
        holder.tvCommentCount.setText(String.format("用户评价（%d）", (doctor.getCommentCount() == null ? 0 : doctor.getCommentCount())));
        if (TextUtils.isEmpty(doctor.getSummary())) {
            holder.tvDesc.setText("暂无简介");
        } else {
            holder.tvDesc.setText(doctor.getSummary());
        }
        // The more link appears only when the text is over 80 characters; for example, the
        // 4-character "暂无简介" keeps it hidden.
        if (holder.tvDesc.getText().length() > 80) {
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }
        // Toggles the description between unlimited lines and 4 lines and swaps the link label to
        // match. tvDesc is looked up in tvMore's parent, so the two views must share a parent in
        // the header layout.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvMore = (TextView) v;
                TextView tvDesc = ButterKnife.findById((View) v.getParent(), R.id.tv_desc);
                if (tvMore.getText().equals("展开全部")) {
                    tvDesc.setMaxLines(Integer.MAX_VALUE);
                    tvMore.setText("收起");
                } else if (tvMore.getText().toString().equals("收起")) {
                    tvDesc.setMaxLines(4);
                    tvMore.setText("展开全部");
                }
            }
        });
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen receives the doctor's id under the key "doctorID".
                Intent intent = new Intent(oThis,DoctorCommentsActivity.class);
                intent.putExtra("doctorID",doctor.getId());
                startActivity(intent);
            }
        });
        // Only pull-from-start is enabled, so pulling refreshes page 1 and nothing loads further
        // pages.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        ptrlv.getRefreshableView().addHeaderView(headerView);
        // The dialog opened here is closed in req's onPostExecute whatever the result.
        openProDialog("");
        pageNo = 1;
        req(pageNo,pageSize,doctor.getId(), URLUtils.URLYSPJ);
}

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.rl_buy)
    void onClickBuy() {
        if (!MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(oThis, LoginActivity.class);
            startActivity(intent);
            AnimUtils.inRightOutleft(oThis);
        } else {
            // A null balance counts as 0. For example, a balance of 300 against a price of 400
            // gives -100, so the recharge dialog opens instead of the purchase dialog.
            if ((MyApplication.getInstance().getUser_2().getCoinBalance() == null ? 0 : MyApplication.getInstance()
                    .getUser_2().getCoinBalance()) - doctor.getFaceServicePrice() < 0) {
                MessageUtils.showMsgDialogClick(oThis, "立即充值？", "当前的孕币不足，充值后继续购买服务。", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(oThis, BuyCoinActivity.class);
                        startActivity(intent);
                        AnimUtils.inRightOutleft(oThis);
                    }
                }, null);
            } else {
                MessageUtils.showMsgDialogClick(oThis, "确认立即购买？", "购买后将扣除相应的孕币", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The purchase request is sent only after the user confirms; cancelling
                        // passes no listener.
                        reqBuy(MyApplication.getInstance().getUser_2().getId(),DoctorDetailActivity.this.doctor.getId()
                                ,URLUtils.URLFACE);
                    }
                },null);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh always reloads from the first page, so the callback replaces the adapter
        // instead of appending.
        pageNo = 1;
        req(pageNo,pageSize,doctor.getId(), URLUtils.URLYSPJ);
    }

    /**
     * All parameters are sent as strings. The anonymous task captures map, which is how the
     * callback knows the page it asked for.
     */
    private void req(int pageNo, int pageSize, int doctorID, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("doctorID", String.valueOf(doctorID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    // A success value of 0 means the call worked; any other value shows the
                    // server's "err" text.
                    if (result.getInteger("success") == 0) {
                        List<Comment> comments = JSON.parseArray(result.getString("data"),Comment.class);
                        if (Integer.parseInt(map.get("pageNo")) == 1) {
                            commentAdapter = new CommentAdapter(oThis,comments);
                            ptrlv.setAdapter(commentAdapter);
                        } else if (Integer.parseInt(map.get("pageNo")) > 1) {
                            commentAdapter.addMore(comments);
                        }
                    } else {
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Runs on every path, including failures, so the pull-to-refresh indicator always
                // stops.
                ptrlv.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Posts a purchase for the logged-in user and this doctor, with scheduleID fixed at "0". On
     * success it opens MainSuitActivity.
     */
    void reqBuy(int gravidaID, int doctorID,String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("doctorID",String.valueOf(doctorID));
        map.put("scheduleID","0");
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                closeProDialog();
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        // The first element of the "data" array is re-parsed as an object. Its
                        // "id", "assistantID" and "doctorID" fields drive both the bundle and the
                        // stored preferences.
                        JSONObject json = JSON.parseObject(result.getJSONArray("data").get(0).toString());
                        Intent intent = new Intent(oThis, MainSuitActivity.class);
                        Bundle bundle = new Bundle();
                        // "id" must be numeric because it is parsed to an int. The doctor's mobile
                        // goes under "userId" and the doctor's name under "userName".
                        bundle.putInt("id", Integer.parseInt(json.getString("id")));
                        bundle.putString("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
                        bundle.putString("userId", DoctorDetailActivity.this.doctor.getMobile());
                        bundle.putString("flag", "1");
                        bundle.putString("flagAddress", "1");
                        bundle.putString("userName", DoctorDetailActivity.this.doctor.getDoctorName());
                        bundle.putString("assistantID", json.getString("assistantID"));
                        bundle.putString("doctorID", json.getString("doctorID"));
                        // The same service values are stored in "spinquery". Each put uses its own
                        // editor and commit, so this makes five separate synchronous writes.
                        SharedPreferences spInquery = getSharedPreferences("spinquery", MODE_PRIVATE);
                        spInquery.edit().putString("serviceID", json.getString("id")).commit();
                        spInquery.edit().putString("userId", DoctorDetailActivity.this.doctor.getMobile()).commit();
                        spInquery.edit().putString("userName", DoctorDetailActivity.this.doctor.getDoctorName()).commit();
                        spInquery.edit().putString("assistantID", json.getString("assistantID")).commit();
                        spInquery.edit().putString("doctorID", json.getString("doctorID")).commit();
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(oThis, result.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }
        }.execute();
    }
}
