/*
 * Lists the MCMoment entries of one MCHead taken from the fragment arguments and opens
 * MCMomentDetailActivity for a tapped entry. init styles the list, reads the head, shows a
 * progress dialog and calls reqMomentList. Pull-to-refresh and the ON_SAVE_MOMENT bus event call
 * reqMomentList again with the same head id. Each successful response replaces the adapter, and
 * the callback always ends the refresh animation.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MCMomentDetailActivity;
import com.tortalix.pregnancyandroid.adapter.MCMomentAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.model.MCMoment;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.DensityUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCMomentListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private MCHead mcHead;
    private MCMomentAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        // Rows are separated by a bg_gray divider whose height comes from DensityUtil.dip2px for a
        // value of 1.0.
        ptrlv.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.bg_gray)));
        ptrlv.getRefreshableView().setDividerHeight(DensityUtil.dip2px(getActivity(), 1.0F));
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolving through parent.getItemAtPosition keeps the position aligned with any
                // header rows the ListView holds, instead of indexing the adapter's list directly.
                MCMoment mcMoment = (MCMoment) parent.getItemAtPosition(position);

                startActivity(new Intent(getActivity(), MCMomentDetailActivity.class).putExtra("mcMoment", mcMoment));
            }
        });

        // The arguments must carry a Serializable MCHead under mcHead; every later request reuses
        // its id.
        mcHead = (MCHead) getArguments().getSerializable("mcHead");

        openProDialog("");
        reqMomentList(mcHead.getId(), URLUtils.URL_HC_LIST_MOMENT);
    }

    void reqMomentList(int healthCardID, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("healthCardID", String.valueOf(healthCardID));
        // pageNo and pageSize are both sent as 0 on every call, so a refresh repeats the identical
        // request.
        params.put("pageNo", String.valueOf(0));
        params.put("pageSize", String.valueOf(0));

        BaseAsyncTask task = new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject jsonRet) {
                closeProDialog();
                super.onPostExecute(jsonRet);
                if (jsonRet != null) {
                    // A success value of 0 is the good case, with data parsed as an MCMoment
                    // array; any other value shows the err text, and a null result reports a
                    // failed connection.
                    if (jsonRet.getInteger("success") == 0) {
                        List<MCMoment> listMC = JSON.parseArray(jsonRet.getString("data"), MCMoment.class);
                        adapter = new MCMomentAdapter(getActivity(), listMC);
                        ptrlv.setAdapter(adapter);
                    } else {
                        Toast.makeText(getActivity(), jsonRet.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Called on every path so the pull indicator stops even when the request fails.
                ptrlv.onRefreshComplete();
            }
        };
        task.execute();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        reqMomentList(mcHead.getId(), URLUtils.URL_HC_LIST_MOMENT);
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        if (busEvent.getCode().equals("ON_SAVE_MOMENT")) {
            openProDialog("");
            // Unlike onRefresh, this reload shows the progress dialog, which the callback closes.
            reqMomentList(mcHead.getId(), URLUtils.URL_HC_LIST_MOMENT);
        }
    }
}
