/*
 * Shows one doctor team's details with a pull-to-refresh list of user comments, and runs the
 * purchase flow for the team's text service. init reads the Team from the "team" intent extra,
 * fills the title and prices, builds a list header through ViewHolder with a photo pager and dot
 * indicator, then loads page 1 of comments. Pulling the list calls onRefresh, which loads page 1
 * again. A buy click checks login and balance, then reqUnclosed looks for open inquiries with the
 * team; if it finds none, a confirmation leads to reqBuy, which opens StartInquiryActivity. Each
 * request opens a progress dialog that its onPostExecute closes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.tortalix.pregnancyandroid.adapter.BasePagerAdapter;
import com.tortalix.pregnancyandroid.adapter.CommentAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Comment;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.model.Team;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.CircleImageView;
import com.tortalix.pregnancyandroid.widget.RatioImageView;
import com.tortalix.pregnancyandroid.widget.RatioViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnRefreshListener so the list's pull gesture calls onRefresh.
 */
public class TeamDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_original_price)
    TextView tvOriginalPrice;

    /**
     * Set once in init and read by every handler; the "team" extra must be present, since init
     * dereferences it without a check.
     */
    private Team team;
    /**
     * Replaced by a new adapter on every page-1 response, which drops the previous comments.
     */
    private CommentAdapter commentAdapter;
    /**
     * Set to 1 before each request in this class.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    protected int layoutResId() {
        return R.layout.activity_team_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The Team arrives as a Serializable extra, so the caller must put it under the key
        // "team".
        team = (Team) getIntent().getSerializableExtra("team");
        if (!TextUtils.isEmpty(team.getTeamName())) {
            tvActionTitle.setText(team.getTeamName());
        }
        // Each price is shown with the same unit suffix; a price of 30 is displayed as "30"
        // followed by that suffix.
        tvPrice.setText(team.getTextServicePrice() + "孕豆");
        tvOriginalPrice.setText(team.getTextServiceRefPrice() + "孕豆");
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and strikes through the
        // reference price.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Inflated with no parent because the ListView takes it as a header further down.
        View view = LayoutInflater.from(oThis).inflate(R.layout.header_view_lv_team_comment, null);
        final ViewHolder holder = new ViewHolder(view);
        // An empty logo URL uses the drawable directly instead of going through Picasso; a failed
        // load falls back to the same drawable.
        if (!TextUtils.isEmpty(team.getTeamLogo())) {
            Picasso.with(oThis)
                    .load(team.getTeamLogo())
                    .placeholder(R.drawable.menu_inquiry)
                    .error(R.drawable.menu_inquiry)
                    .into(holder.ivHead);
        } else {
            holder.ivHead.setImageResource(R.drawable.menu_inquiry);
        }
        holder.tvName.setText(team.getTeamName());
        holder.tvMasterDoctorName.setText("组长 " + team.getMasterDoctorName());
        holder.tvMemberCount.setText("成员 " + team.getMemberCount() + "人");
        // A null 30-day count is shown as 0, so null gives "0" plus the suffix.
        holder.tvInquiryCount.setText((team.getLast30DayInquiryCount() == null ? 0 : team.getLast30DayInquiryCount()) + "次");
        // %d needs an integer, so a null comment count is replaced with 0 before formatting.
        holder.tvCommentCount.setText(String.format("用户评价（%d）", (team.getCommentCount() == null ? 0 : team.getCommentCount())));
        if (TextUtils.isEmpty(team.getSummary())) {
            holder.tvDesc.setText("暂无简介");
        } else {
            holder.tvDesc.setText(team.getSummary());
        }
        // The length is taken from the text actually set, including the fallback, so an
        // 81-character summary shows tvMore and an 80-character one hides it.
        if (holder.tvDesc.getText().length() > 80) {
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }
        // Toggles the description: the expand label lifts the line limit and the collapse label
        // restores 4 lines, each swapping the label. tv_desc is found among tvMore's siblings, so
        // both views must share a parent.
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
        // Opens the full comment list, passing only the team id.
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(oThis, TeamCommentsActivity.class);
                intent.putExtra("teamID", team.getId());
                startActivity(intent);
            }
        });
        // Page sources for the pager, one URL per comma-separated photo. "a,b,c" gives three pages
        // and three dots with dot 0 highlighted. Empty photos give a single "" entry and no dots,
        // so the pager shows one default image.
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(team.getTeamPhotos())) {
            list.add("");
        } else {
            String[] sourceStrArray = team.getTeamPhotos().split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                list.add(sourceStrArray[i]);
                ImageView dot = new ImageView(oThis);
                if (i == 0) {
                    dot.setImageResource(R.drawable.det_pic_dot_press);
                } else {
                    dot.setImageResource(R.drawable.det_pic_dot);
                }
                // Padding is in pixels, not dp.
                dot.setPadding(5, 5, 5, 5);
                holder.llIndicator.addView(dot);
            }
        }
        // Each page inflates a 16:9 ratio image; an empty URL loads the default team photo
        // instead.
        holder.vp.setAdapter(new BasePagerAdapter<String>(oThis, list) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RatioImageView view = (RatioImageView) View.inflate(ctx, R.layout.item_ratio_iv_16_9, null);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!TextUtils.isEmpty(list.get(position))) {
                    Picasso.with(oThis)
                            .load(list.get(position))
                            .into(view);
                } else {
                    Picasso.with(oThis)
                            .load(R.drawable.default_team_photo)
                            .into(view);
                }

                // instantiateItem must add its page to the container itself before returning it.
                container.addView(view);
                return view;
            }
        });
        holder.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights only the dot whose index equals the selected page; with no dots the
                // loop does nothing.
                for (int i = 0; i < holder.llIndicator.getChildCount(); i++) {
                    ImageView temp = (ImageView) holder.llIndicator.getChildAt(i);
                    if (i == position) {
                        temp.setImageResource(R.drawable.det_pic_dot_press);
                    } else {
                        temp.setImageResource(R.drawable.det_pic_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only pull from start is enabled, so the list never asks for a later page.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        // The header is added here, before req's callback sets the adapter.
        ptrlv.getRefreshableView().addHeaderView(view);
        ptrlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // req's onPostExecute closes this dialog on every path.
        openProDialog("");
        pageNo = 1;
        req(pageNo, pageSize, team.getId(), URLUtils.URLTDPJ);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh reloads page 1, which replaces the adapter and its list.
        pageNo = 1;
        req(pageNo, pageSize, team.getId(), URLUtils.URLTDPJ);
    }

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
        @InjectView(R.id.tv_inquiry_count)
        TextView tvInquiryCount;
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @InjectView(R.id.tv_all)
        TextView tvAll;
        @InjectView(R.id.tv_more)
        TextView tvMore;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Sends page, size and team id as string parameters. The callback reads the page number back
     * from map rather than the field, so each response is handled by the page it requested.
     */
    private void req(int pageNo, int pageSize, int teamID, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("teamID", String.valueOf(teamID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // The dialog is closed first, so it is dismissed on success, server error and
                // connection failure alike.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    // A success value of 0 means the data field holds a JSON array of comments;
                    // any other value shows the server's err text.
                    if (jsonObject.getInteger("success") == 0) {
                        List<Comment> list = JSON.parseArray(jsonObject.getString("data"), Comment.class);
                        // Page 1 gets a new adapter; a page above 1 appends to the existing one,
                        // which must already have been created by a page-1 load.
                        if (Integer.parseInt(map.get("pageNo")) == 1) {
                            commentAdapter = new CommentAdapter(oThis, list);
                            ptrlv.setAdapter(commentAdapter);
                        } else if (Integer.parseInt(map.get("pageNo")) > 1) {
                            commentAdapter.addMore(list);
                        }
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null response is treated as a connection failure.
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Called on every path so the pull indicator always stops.
                ptrlv.onRefreshComplete();
            }
        }.execute();
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.rl_buy)
    void onClickBuy() {
        // A logged-out user is sent to LoginActivity with a slide animation, and no request is
        // made.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
            AnimUtils.inRightOutleft(oThis);
        } else if ((MyApplication.getInstance().getUser_2().getCoinBalance() == null ? 0 : MyApplication.getInstance().getUser_2().getCoinBalance()) - team.getTextServicePrice() < 0) {
            MessageUtils.showMsgDialogClick(oThis, "立即充值？", "当前的孕币不足，充值后继续购买服务。", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(oThis, BuyCoinActivity.class);
                    startActivity(intent);
                    AnimUtils.inRightOutleft(oThis);
                }
            }, null);
        } else {
            // reqUnclosed's callback closes this dialog.
            openProDialog("");
            reqUnclosed(MyApplication.getInstance().getUser_2().getId(), team.getId(), URLUtils.URLTDGMJC);
        }
    }

    /**
     * Asks the server for this user's inquiries with the team, using a fixed page 1 of size 20,
     * and branches on whether any come back.
     */
    void reqUnclosed(int gravidaID, int teamID, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("teamID", String.valueOf(teamID));
        map.put("pageNo", "1");
        map.put("pageSize", "20");
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        final List<InquiryHead> inquiryHeads = JSON.parseArray(jsonObject.getString("data"), InquiryHead.class);
                        // Any returned inquiry counts as still open, and the dialog's confirm
                        // opens it instead of buying again.
                        if (inquiryHeads.size() > 0) {
                            MessageUtils.showMsgDialogClick(oThis, "", "您有一个与[" + team.getTeamName().toString() + "]团队的问诊，尚未关闭。", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //进入到问诊详情
                                    InquiryHead inquiryHead = null;
                                    // Prefers the first inquiry with a state above 0, falling back
                                    // to the first item.
                                    for (int i = 0; i < inquiryHeads.size(); i++) {
                                        if (inquiryHeads.get(i).getState() > 0) {
                                            inquiryHead = inquiryHeads.get(i);
                                            break;
                                        }
                                    }
                                    if (inquiryHead == null) {
                                        inquiryHead = inquiryHeads.get(0);
                                    }
                                    if (inquiryHead != null) {
                                        // A state above 0 opens the chat with the doctor's mobile
                                        // as userId; state 0 opens StartInquiryActivity; a
                                        // negative state opens nothing.
                                        if (inquiryHead.getState() > 0) {
                                            //进入问诊详情
                                            Intent intent = new Intent(oThis, InquiryActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("userId", inquiryHead.getDoctorMobile());
                                            bundle.putString("userName", inquiryHead.getDoctorName());
                                            bundle.putInt("serviceID", inquiryHead.getId());
                                            bundle.putInt("gravidaID", inquiryHead.getGravidaID());
                                            bundle.putString("commentText", inquiryHead.getCommentText());
                                            bundle.putInt("state", inquiryHead.getState());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else if (inquiryHead.getState() == 0) {
                                            //状态待接入
                                            startActivity(new Intent(oThis, StartInquiryActivity.class).putExtra("inquiryHead", inquiryHead));
                                        }
                                    }
                                }
                            }, null);
                        } else {
                            // With no open inquiry, the user must confirm before reqBuy charges
                            // the balance.
                            MessageUtils.showMsgDialogClick(oThis, "确认立即购买？", "购买后将扣除相应的孕币", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openProDialog("");
                                    reqBuy(MyApplication.getInstance().getUser_2().getId(), team.getId(), URLUtils.URLTDGMWZ);
                                }
                            }, null);
                        }
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Buys the service for the user and team. On success it takes the first InquiryHead in data,
     * so the response must contain at least one, and opens StartInquiryActivity with it.
     */
    void reqBuy(int gravidaID, int teamID, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("teamID", String.valueOf(teamID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        final List<InquiryHead> list = JSON.parseArray(jsonObject.getString("data"), InquiryHead.class);
                        InquiryHead inquiryHead = list.get(0);
                        startActivity(new Intent(oThis, StartInquiryActivity.class).putExtra("inquiryHead", inquiryHead));
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
