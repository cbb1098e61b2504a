/*
 * Lists diary posts fetched page by page from the server for the logged-in gravida and an optional
 * privateCode argument, in a pull-to-refresh list. Init, a pull-down and certain bus events load
 * page 1 and replace the adapter. Reaching the last item requests the next page and appends it,
 * with loadingMore blocking overlapping requests, and pageNo advances only when that page
 * succeeds. A deletion event removes the matching post from the adapter's list.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.PublishTopicActivity;
import com.tortalix.pregnancyandroid.adapter.DiaryAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.http.Callback;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.CommunityHeadResponse;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.ToastUtils;

import java.util.List;

public class DiaryListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    @InjectView(R.id.fl)
    FrameLayout fl;

    /**
     * This is the highest page loaded so far. A failed or rejected request for page N+1 leaves it
     * at N, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private DiaryAdapter diaryAdapter;
    private String privateCode;
    /**
     * This is true while a page above 1 is in flight, and both callbacks clear it.
     */
    private boolean loadingMore;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle state) {
        super.init(state);

        if (getArguments() != null)
            privateCode = getArguments().getString("privateCode");

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnLastItemVisibleListener(this);
        ptrlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any scroll, even a small one, calls close on the adapter once the adapter
                // exists.
                if (diaryAdapter != null)
                    diaryAdapter.close();
            }
        });

        View view = View.inflate(getActivity(), R.layout.empty_view_lv_diary, null);
        view.findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PublishTopicActivity.class).putExtra("type", PublishTopicActivity.PRIVATE).putExtra("privateCode", privateCode));
                }
            }
        });

        ptrlv.setEmptyView(view);

        openProDialog("");
        pageNo = 1;
        req(MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize, privateCode);
    }

    /**
     * The final pageNo parameter shadows the field. The callback uses it to tell page 1, which
     * replaces the adapter, from later pages, which are appended, and writes the field through
     * DiaryListFragment.this.
     */
    void req(long gravidaID, final int pageNo, int pageSize, String privateCode) {
        Client.getInstance().getDiaryList(gravidaID, pageNo, pageSize, privateCode, new Callback() {
            @Override
            public void onSuccess(String data) {
                closeProDialog();
                CommunityHeadResponse communityHeadResponse = JSON.parseObject(data, CommunityHeadResponse.class);
                // A success value of 0 means the page's data is used. Any other value shows err
                // and leaves the list and pageNo unchanged.
                if (communityHeadResponse.success == 0) {
                    if (pageNo == 1) {
                        diaryAdapter = new DiaryAdapter(getActivity(), communityHeadResponse.data);
                        ptrlv.setAdapter(diaryAdapter);
                    } else if (pageNo > 1) {
                        diaryAdapter.addMore(communityHeadResponse.data);
                        DiaryListFragment.this.pageNo = pageNo;
                    }
                } else {
                    ToastUtils.showToast(getActivity(), communityHeadResponse.err);
                }
                if (pageNo > 1)
                    loadingMore = false;
                // The refresh indicator is ended for every outcome, including load-more requests.
                ptrlv.onRefreshComplete();
            }

            @Override
            public void onError(String message) {
                closeProDialog();
                ToastUtils.showToast(getActivity(), "服务器连接失败！");
                if (pageNo > 1)
                    loadingMore = false;
                ptrlv.onRefreshComplete();
            }
        });
    }

    /**
     * The next page is asked for when the last item shows; the field advances only once that page
     * has loaded.
     */
    @Override
    public void onLastItemVisible() {
        if (loadingMore)
            return;
        loadingMore = true;
        req(MyApplication.getInstance().getUser_2().getId(), pageNo + 1, pageSize, privateCode);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 1;
        req(MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize, privateCode);
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // Adding a private topic or logging in reloads from page 1, with the progress dialog
        // shown.
        if (busEvent.getCode().equals("ON_ADD_PRIVATE_TOPIC") || busEvent.getCode().equals("ON_LOG_IN")) {
            openProDialog("");
            pageNo = 1;
            req(MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize, privateCode);
        }
        else if(busEvent.getCode().equals("ON_COMMUNITY_DELETE")){
            Log.d(tag,""+tag);
            CommunityHead entity=(CommunityHead) busEvent.getData();
            // Returns early when no page has loaded yet, since there is then no list to remove
            // from.
            if (diaryAdapter == null)
                return;
            List<CommunityHead>  headList=diaryAdapter.getAll();
            for (int i=0;i<headList.size();i++){
                Log.d(tag,""+i);
                // Posts are matched by id with equals, so the deleted post's id must be non-null.
                // After a removal the loop moves on to i+1, so the item that shifted into index i
                // is not checked.
                if(headList.get(i).getId().equals(entity.getId())){
                    headList.remove(i);
                    diaryAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
