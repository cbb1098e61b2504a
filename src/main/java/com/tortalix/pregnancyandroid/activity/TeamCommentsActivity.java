/*
 * Shows a team's comments in a pull-to-refresh list, loaded from the server one page at a time.
 * init and a pull from the top both request page 1, which replaces the list, and each time the
 * last item becomes visible the next page is requested and appended. The pageNo field is the
 * shared cursor: it advances before a next-page request, and rollbackPage steps it back if that
 * request fails, so the same page is asked for again on the next scroll.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CommentAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.Comment;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评价
 */

public class TeamCommentsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    private int teamID;

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    private int pageNo = 1;
    private int pageSize = 20;
    private CommentAdapter commentAdapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("全部评价");
        // Falls back to 0 when the starting intent carries no teamID.
        teamID = getIntent().getIntExtra("teamID", 0);
        // Only the top pull is enabled; further pages come from onLastItemVisible rather than a
        // bottom pull.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnLastItemVisibleListener(this);
        ptrlv.setEmptyView(tvEmpty);
        // The dialog is closed in onPostExecute of every response, whatever its outcome.
        openProDialog("");
        pageNo = 1;
        req(pageNo, pageSize, teamID, URLUtils.URLTDPJ);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 1;
        req(pageNo, pageSize, teamID, URLUtils.URLTDPJ);
    }

    @Override
    public void onLastItemVisible() {
        // Advancing first means the request asks for the new page, e.g. pageNo 1 becomes 2 and
        // page 2 is fetched.
        pageNo++;
        req(pageNo, pageSize, teamID, URLUtils.URLTDPJ);
    }

    private void rollbackPage(int failedPage) {
        // Steps back only if the failed page is past the first and no later request has moved the
        // cursor; e.g. page 3 fails while pageNo is 3, leaving 2, but after a refresh set pageNo
        // to 1 nothing changes.
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    private void req(int pageNo, int pageSize, int teamID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("teamID", String.valueOf(teamID));
        // Remembers which adapter was current when this request was sent, so its response can tell
        // whether a page-1 load replaced the list meanwhile.
        final CommentAdapter adapter = commentAdapter;
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<Comment> comments = JSON.parseArray(result.getString("data"), Comment.class);
                        // The page is read back from this request's map, not the pageNo field, so
                        // each response is handled by the page it asked for even if the field has
                        // moved on. Page 1 replaces the adapter; later pages append to it only
                        // if no refresh has replaced it since they were requested.
                        if (Integer.parseInt(map.get("pageNo")) == 1) {
                            commentAdapter = new CommentAdapter(oThis, comments);
                            ptrlv.setAdapter(commentAdapter);
                        } else if (Integer.parseInt(map.get("pageNo")) > 1 && adapter == commentAdapter) {
                            commentAdapter.addMore(comments);
                        }
                    } else {
                        // A non-zero success code carries its message in err.
                        rollbackPage(Integer.parseInt(map.get("pageNo")));
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    rollbackPage(Integer.parseInt(map.get("pageNo")));
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Ends the pull indicator on success and on both failure paths alike.
                ptrlv.onRefreshComplete();
            }

        }.execute();
    }
}
