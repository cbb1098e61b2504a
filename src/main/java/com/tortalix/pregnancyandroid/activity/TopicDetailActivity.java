/*
 * Shows a topic with its comments, rebuilding the list adapter from the communityHead and comments
 * fields whenever either changes. Each request uses params(), which always sends the topic id and
 * adds the user id only when logged in. onClick sends guests to login, toggles the favourite for
 * the collect view and posts ON_COMMUNITY_COLLECT, and opens the comment composer for any other
 * view. Collect and comment events trigger reqHead(), which refreshes the topic and then reloads
 * the comments whether or not that refresh succeeded.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CommunityCommentAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CommunityComment;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A topic ("communityHead" extra) above its comments (URL_COMMENT_LIST). The adapter's collect
 * and reply buttons call back here; a new comment or a collect change reloads the topic
 * (URL_COMMUNITY_BY_KEY) and its comments.
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener {

    private CommunityHead communityHead;
    /**
     * Starts empty so the first show() can draw the topic before any comments arrive.
     */
    private List<CommunityComment> comments = new ArrayList<>();
    private ListView lv;

    @Override
    protected int layoutResId() {
        return R.layout.screens_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        communityHead = (CommunityHead) getIntent().getSerializableExtra("communityHead");
        titleBar("话题详情");
        Button btn = (Button) findViewById(R.id.btn_bottom);
        btn.setVisibility(View.VISIBLE);
        btn.setText("写评论");
        btn.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        // Drawing before reqComments() shows the topic at once; the list is rebuilt when the
        // comments arrive.
        show();
        reqComments();
    }

    private void show() {
        lv.setAdapter(new CommunityCommentAdapter(oThis, comments, communityHead));
    }

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("communityID", String.valueOf(communityHead.getId()));
        if (MyApplication.getInstance().isLogin()) {
            map.put("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
        }
        return map;
    }

    private void reqComments() {
        new BaseAsyncTask(params(), URLUtils.URL_COMMENT_LIST) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") == 0) {
                    // The field is replaced rather than filled in place, and show() builds a new
                    // adapter around it.
                    comments = JSON.parseArray(result.getString("data"), CommunityComment.class);
                    show();
                } else {
                    ToastUtils.showToast(oThis, result.getString("err"));
                }
            }
        }.execute();
    }

    private void reqHead() {
        new BaseAsyncTask(params(), URLUtils.URL_COMMUNITY_BY_KEY) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                // Failures here are silent. communityHead keeps its old value on an error and on
                // an empty list.
                if (result != null && result.getIntValue("success") == 0) {
                    List<CommunityHead> list = JSON.parseArray(result.getString("data"), CommunityHead.class);
                    if (!list.isEmpty()) {
                        communityHead = list.get(0);
                    }
                }
                // Called outside the success check, so the comments reload even when the topic
                // refresh fails.
                reqComments();
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        // Every click, including the comment button, requires login first.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
        } else if (v.getId() == R.id.iv_collect) {
            Map<String, String> map = new HashMap<>();
            String url = URLUtils.URLTOPICFAVORITE;
            // A null favorited value means not collected, so the favourite request sends params()
            // (topic and user ids). Otherwise that value is sent as collectionID to the
            // unfavourite URL.
            if (communityHead.getFavorited() == null) {
                map = params();
            } else {
                map.put("collectionID", String.valueOf(communityHead.getFavorited()));
                url = URLUtils.URLTOPICUNFAVORITE;
            }
            openProDialog("");
            new BaseAsyncTask(map, url) {
                @Override
                protected void onPostExecute(JSONObject result) {
                    closeProDialog();
                    super.onPostExecute(result);
                    if (result == null) {
                        ToastUtils.showToast(oThis, "服务器连接失败！");
                    } else if (result.getIntValue("success") == 0) {
                        // onBusEvent handles ON_COMMUNITY_COLLECT too, so this post leads to
                        // reqHead() refreshing the favourite state shown.
                        BusProvider.getBus().post(new BusEvent(BusEvent.ON_COMMUNITY_COLLECT, JSON.parseArray(result.getString("data"), com.tortalix.pregnancyandroid.model.CommunityCollection.class)));
                    } else {
                        ToastUtils.showToast(oThis, result.getString("err"));
                    }
                }
            }.execute();
        } else {
            // Any view other than iv_collect, such as the bottom button, opens the comment
            // composer with the current topic.
            startActivity(new Intent(oThis, CommentSendActivity.class).putExtra("communityHead", communityHead));
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        if (BusEvent.ON_COMMUNITY_COMMENT.equals(busEvent.getCode()) || BusEvent.ON_COMMUNITY_COLLECT.equals(busEvent.getCode())) {
            reqHead();
        }
    }
}
