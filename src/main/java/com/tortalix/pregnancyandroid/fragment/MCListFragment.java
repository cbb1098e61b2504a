/*
 * Lists the signed-in user's MCHead entries fetched from URL_HC_LIST. A footer add button and a
 * header action that opens MCJiYuActivity sit around the list. init sets up the header and list,
 * then fetches with a progress dialog when logged in or shows an empty adapter otherwise.
 * reqHCList is the only fetch path: init, pull-to-refresh and the ON_ADD_HC and ON_LOG_IN bus
 * events all call it. Its callback replaces the adapter and ends the refresh animation. Signed-out
 * users who pull the list or tap add are sent to LoginActivity.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MCJiYuActivity;
import com.tortalix.pregnancyandroid.activity.MCTemplateActivity;
import com.tortalix.pregnancyandroid.adapter.MCAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.iv_action_left)
    ImageView ivActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private MCAdapter mcAdapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_mc_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        ivActionLeft.setVisibility(View.GONE);
        tvActionTitle.setText("管理手册");
        tvActionRight.setText("温馨寄语");

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);

        ptrlv.getRefreshableView().setBackgroundResource(R.drawable.bg_mc_lv);
        View footum = View.inflate(getActivity(), R.layout.footer_view_lv_mc, null);
        // The add button routes by login state: LoginActivity when signed out, MCTemplateActivity
        // otherwise.
        ButterKnife.findById(footum, R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MCTemplateActivity.class));
                }
            }
        });
        ptrlv.getRefreshableView().addFooterView(footum);
        // ColorDrawable(0) is fully transparent, so pressed rows show no highlight.
        ptrlv.getRefreshableView().setSelector(new ColorDrawable(0));
        if (MyApplication.getInstance().isLogin()) {
            openProDialog("");
            reqHCList(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_HC_LIST);
        } else {
            // An empty adapter still lets the list and its footer add button appear for signed-out
            // users.
            mcAdapter = new MCAdapter(getActivity(), new ArrayList<MCHead>());
            ptrlv.setAdapter(mcAdapter);
        }
    }

    @OnClick(R.id.tv_action_right)
    void onClickRight() {
        // Reached through the debounced click listener that the view injector sets on
        // tv_action_right.
        startActivity(new Intent(getActivity(), MCJiYuActivity.class));
    }

    /**
     * 请求该孕妇的管理手册列表
     */
    void reqHCList(int gravidaID, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("gravidaID", String.valueOf(gravidaID));
        BaseAsyncTask task = new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject jsonRet) {
                closeProDialog();
                super.onPostExecute(jsonRet);
                // A success value of 0 is the good case: data is parsed as an MCHead array and a
                // new adapter replaces the old one; otherwise the err text is shown.
                if (jsonRet != null) {
                    if (jsonRet.getInteger("success") == 0) {
                        List<MCHead> listMC = JSON.parseArray(jsonRet.getString("data"), MCHead.class);
                        mcAdapter = new MCAdapter(getActivity(), listMC);
                        ptrlv.setAdapter(mcAdapter);
                    } else {
                        Toast.makeText(getActivity(), jsonRet.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Runs after every outcome so the pull-to-refresh indicator stops, including after
                // init's first load when no pull is in progress.
                ptrlv.onRefreshComplete();
            }
        };
        task.execute();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!MyApplication.getInstance().isLogin()) {
            // No request is sent on this branch, so the refresh indicator has to be stopped here
            // before redirecting to login.
            ptrlv.onRefreshComplete();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            reqHCList(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_HC_LIST);
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // Either event reloads the list without the progress dialog that init shows.
        if (busEvent.getCode().equals("ON_ADD_HC") || busEvent.getCode().equals("ON_LOG_IN")) {
            reqHCList(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_HC_LIST);
        }
    }
}
