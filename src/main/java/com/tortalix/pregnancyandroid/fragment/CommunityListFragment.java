/*
 * Loads one community block's topic list page by page from the server. init reads the block from
 * the arguments and requests page 1, pull-to-refresh asks for page 1 again, and reaching the last
 * row asks for the next page. Page 1 results replace the adapter, and later pages are appended.
 * pageNo tracks the newest requested page and is stepped back when a later page fails. Bus events
 * either reload page 1 or drop a deleted topic locally.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CommunityHeadAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CommunityBlock;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子中一个板块的话题列表（板块id 0为本地区最新话题）：下拉刷新第1页，到底加载下一页
 */
public class CommunityListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    private PullToRefreshListView ptrlv;
    private CommunityHeadAdapter adapter;
    private CommunityBlock block;
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The fragment must be created with a serializable CommunityBlock under the key block,
        // because req reads its id.
        block = (CommunityBlock) getArguments().getSerializable("block");
        ptrlv = (PullToRefreshListView) getView().findViewById(R.id.ptrlv);
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnLastItemVisibleListener(this);
        openProDialog("");
        req(1);
    }

    void req(final int page) {
        // Set before the request so onLastItemVisible computes the next page from the newest
        // request.
        pageNo = page;
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
        map.put("areaID", String.valueOf(MyApplication.getInstance().getUser_2().getAreaID()));
        map.put("blockID", String.valueOf(block.getId()));
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        new BaseAsyncTask(map, URLUtils.URLTOPICLISTBLOCK) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                // A fragment detached during the request stops here, before any view work, so
                // onRefreshComplete is skipped as well.
                if (getActivity() == null)
                    return;
                if (result == null) {
                    // Rolls back only if no newer request has moved pageNo; e.g. page 3 failing
                    // while pageNo is still 3 resets it to 2, so the next scroll retries page 3.
                    if (pageNo == page && page > 1)
                        pageNo = page - 1;
                    ToastUtils.showToast(getActivity(), "服务器连接失败！");
                } else if (result.getInteger("success") == 0) {
                    // success 0 means the data field holds a JSON array of topics.
                    List<CommunityHead> list = JSON.parseArray(result.getString("data"), CommunityHead.class);
                    if (page == 1) {
                        adapter = new CommunityHeadAdapter(getActivity(), list, ptrlv.getRefreshableView());
                        ptrlv.setAdapter(adapter);
                    } else {
                        adapter.addMore(list);
                    }
                } else {
                    if (pageNo == page && page > 1)
                        pageNo = page - 1;
                    ToastUtils.showToast(getActivity(), result.getString("err"));
                }
                ptrlv.onRefreshComplete();
            }
        }.execute();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        req(1);
    }

    /**
     * With pageSize 20 and pageNo 2, the next page is requested only once the adapter holds at
     * least 40 topics. A short page that leaves 35 stops further loads until a refresh.
     */
    @Override
    public void onLastItemVisible() {
        // 上一页不足一页时已无更多
        if (adapter != null && adapter.getCount() >= pageNo * pageSize)
            req(pageNo + 1);
    }

    /**
     * 发帖、登录、收藏、点赞、评论后重新加载；删除时从列表移除
     */
    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // Events can arrive before init, since bus registration happens in onCreate.
        if (ptrlv == null)
            return;
        String code = busEvent.getCode();
        if ("UPDATE_COMMUNITY_LIST".equals(code) || "ON_LOG_IN".equals(code)
                || "ON_COMMUNITY_COLLECT".equals(code) || "ON_COMMUNITY_LIKE".equals(code)
                || "ON_COMMUNITY_COMMENT".equals(code)) {
            req(1);
        } else if ("ON_COMMUNITY_DELETE".equals(code) && adapter != null) {
            CommunityHead deleted = (CommunityHead) busEvent.getData();
            List<CommunityHead> list = adapter.getAll();
            // Walks backwards so removing an entry does not shift the ones still to check; every
            // topic with the deleted id is removed.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getId().equals(deleted.getId()))
                    list.remove(i);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
