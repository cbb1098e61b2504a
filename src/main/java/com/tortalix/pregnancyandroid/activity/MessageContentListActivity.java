/*
 * Shows the messages of one class as a paged list. init reads the class from the intent, sets the
 * title and loads page 1. Pulling down reloads page 1, and reaching the last row asks for the next
 * page unless a request is running or the last reply was empty. Each reply reads its page number
 * back from its own request map, then replaces the adapter for page 1 or appends for later pages.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.MessageContentAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.MessageClass;
import com.tortalix.pregnancyandroid.model.MessageContent;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageContentListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private MessageClass messageClass;
    private MessageContentAdapter adapter;

    /**
     * 1-based page number. It is reset to 1 on refresh and advanced when a later page has loaded.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * True from the start of req until its reply arrives; onLastItemVisible ignores scroll-end
     * events meanwhile.
     */
    private boolean loading;
    /**
     * Starts false and becomes true only once a reply brings at least one item, so scroll loading
     * waits for a non-empty page.
     */
    private boolean hasMore;
    /**
     * Footer added to the inner ListView only once; the null check keeps later page-1 reloads from
     * adding another.
     */
    private View footerView;

    @Override
    protected int layoutResId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        messageClass = (MessageClass) getIntent().getSerializableExtra("messageClass");
        // The intent has to carry messageClass; its id selects the messages in every request.
        tvActionTitle.setText(messageClass.className);
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnLastItemVisibleListener(this);
        openProDialog("");
        req(messageClass.id, pageNo, pageSize, URLUtils.MESSAGE_CONTENT);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 1;
        req(messageClass.id, pageNo, pageSize, URLUtils.MESSAGE_CONTENT);
    }

    @Override
    public void onLastItemVisible() {
        // Advanced once the page has loaded. The request carries the next value in its map.
        if (loading || !hasMore) {
            return;
        }
        req(messageClass.id, pageNo + 1, pageSize, URLUtils.MESSAGE_CONTENT);
    }

    /**
     * The pageNo parameter shadows the field, so the field is written only in the callback.
     * Example: with page 2 loaded, scrolling to the end requests page 3. The field becomes 3 only
     * if that reply succeeds; after a failure it stays 2 and the next scroll asks for 3 again.
     */
    void req(long gravidaClassID, int pageNo, int pageSize, String api) {
        loading = true;
        final Map<String, String> map = new HashMap<>();
        map.put("gravidaClassID", String.valueOf(gravidaClassID));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        new BaseAsyncTask(map, api) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                loading = false;
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getIntValue("success") == 0) {
                        List<MessageContent> list = JSON.parseArray(jsonObject.getString("data"), MessageContent.class);
                        MessageContentListActivity.this.pageNo = Integer.parseInt(map.get("pageNo"));
                        // An empty or missing page stops scroll loading until a later reply
                        // returns items.
                        hasMore = list != null && !list.isEmpty();
                        if (Integer.parseInt(map.get("pageNo")) == 1) {
                            adapter = new MessageContentAdapter(oThis, list);
                            ptrlv.setAdapter(adapter);
                            if (footerView == null) {
                                footerView = View.inflate(oThis, R.layout.footer_view_margin, null);
                                ptrlv.getRefreshableView().addFooterView(footerView);
                            }
                        } else if (Integer.parseInt(map.get("pageNo")) > 1) {
                            // Pages after the first are appended to the adapter built for page 1.
                            adapter.addMore(list);
                        }
                    } else {
                        ToastUtils.showToast(oThis, jsonObject.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
                // Runs after every reply, success or not, so the pull indicator is reset.
                ptrlv.onRefreshComplete();
            }
        }.execute();
    }
}
