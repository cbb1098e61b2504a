/*
 * Shows a paged list of teams that loads from page 1 and appends later pages as the user scrolls
 * to the bottom. req picks the request by login state. A logged-in user with a hospital gets that
 * hospital's teams, and a logged-out user gets the other team URL. A logged-in user without a
 * hospital gets a prompt that opens the hospital picker, and its result comes back under request
 * code 100. Both response handlers share the pageNo field with onRefresh, onLastItemVisible and
 * rollbackPage. A page-1 response replaces the adapter, and a later page appends to it. Full
 * reloads follow login events and a successful hospital pick.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.HospitalActivity;
import com.tortalix.pregnancyandroid.activity.TeamDetailActivity;
import com.tortalix.pregnancyandroid.adapter.TeamAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Team;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//团队list
public class TeamListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Rebuilt whenever a page-1 response arrives, and appended to for later pages, so page 1 must
     * have set it before any later page lands.
     */
    private TeamAdapter teamAdapter;
    /**
     * 1-based page counter. Reloads set it to 1, onLastItemVisible raises it, and rollbackPage
     * undoes a raise whose page failed or came back empty.
     */
    private int pageNo=1;
    /**
     * Sent unchanged as pageSize with every request.
     */
    private int pageSize=20;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView pullToRefreshListView;

    @InjectView(R.id.v_empty)
    View vEmpty;//空数据视图
    @InjectView(R.id.tv_tips)
    TextView tvTips;//空数据视图tip


    @Override
    protected int layoutResId() {
        return R.layout.fragment_expert_doc;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only pulling from the top triggers onRefresh. Further pages are fetched through the
        // last-item-visible callback, not through pull-from-end.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
                // The Team is read from the row view's tag_team tag rather than looked up by
                // position, so the adapter must set that tag on every row.
                Team team = (Team) view.getTag(R.id.tag_team);
                intent.putExtra("team",team);
                startActivity(intent);
            }
        });
        pullToRefreshListView.setEmptyView(vEmpty);
        // The first load starts from page 1 and shows the progress dialog.
        pageNo=1;
        req(pageNo,pageSize,true);
    }

    /**
     * Chooses the endpoint and parameters by login state. openProDialog is true for first loads
     * and reloads, and false for pulls and scroll paging.
     */
    void req(int pageNo,int pageSize,boolean openProDialog){
        if(MyApplication.getInstance().isLogin()){
            // Without a hospital, no request is sent. onRefreshComplete stops any pull spinner
            // that is already running, so the list does not stay stuck refreshing.
            if(MyApplication.getInstance().getUser_2().getHospitalID()==null){
                MessageUtils.showMsgDialogClick(getActivity(), "", "您还未选择医院，是否立即选择医院？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), HospitalActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }, null);
                pullToRefreshListView.onRefreshComplete();
            }else{
                if(openProDialog)
                    openProDialog("");
                // Requests the teams of the user's own hospital.
                reqLogin(MyApplication.getInstance().getUser_2().getHospitalID(),pageNo,pageSize,URLUtils.URL_HOSPITAL_TEAM);
            }
        }else{
            if(openProDialog)
                openProDialog("");
            // When logged out, the other team URL is requested with exceptHospitalID sent as 0.
            reqLogout(0,pageNo,pageSize,URLUtils.URL_DAY_AVERAGE_TEAM);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull restarts from page 1 without a dialog. The pull spinner is stopped in the
        // response handler.
        pageNo=1;
        req(pageNo,pageSize,false);
    }

    @Override
    public void onLastItemVisible() {
        // The counter advances before the request. If that page fails or is empty, rollbackPage
        // steps it back, so the next scroll asks for the same page again. For example, if page 3
        // comes back empty, pageNo returns to 2 and the next scroll requests 3.
        pageNo++;
        req(pageNo,pageSize,false);
    }

    /**
     * Steps the counter back when a later page brought no rows, unless a reload has moved it.
     */
    private void rollbackPage(int failedPageNo){
        // If page 3 failed and pageNo is still 3, it drops to 2. If a reload has already reset
        // pageNo to 1, then 1 != 3 and nothing changes. A page-1 failure never rolls back.
        if(failedPageNo>1&&pageNo==failedPageNo){
            pageNo--;
        }
    }

    /**
     * Sends hospitalID, pageNo and pageSize as strings. The final pageNo parameter shadows the
     * field, so the callback's rollbackPage(pageNo) passes the page this request asked for, even
     * if the field has moved since.
     */
    private void reqLogin(long hospitalID, final int pageNo, int pageSize, String url){
        Map<String,String> map=new HashMap<>();
        map.put("hospitalID",hospitalID+"");
        map.put("pageNo",pageNo+"");
        map.put("pageSize",pageSize+"");
        new BaseAsyncTask(map,url){
            @Override
            protected void onPostExecute(JSONObject result) {
                // The dialog is closed before the detached check, so it is dismissed even when the
                // fragment no longer has an activity.
                closeProDialog();
                super.onPostExecute(result);
                if (getActivity() == null) {
                    return;
                }
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<Team> teams=JSON.parseArray(result.getString("data"),Team.class);
                        // The page is decided from the value put in the request map. Page 1
                        // installs a fresh adapter and drops the old rows, while any higher page
                        // appends.
                        if(Integer.parseInt(map.get("pageNo"))==1){
                            teamAdapter=new TeamAdapter(getActivity(),teams);
                            pullToRefreshListView.setAdapter(teamAdapter);
                        }else if(Integer.parseInt(map.get("pageNo"))>1){
                            teamAdapter.addMore(teams);
                            // An empty later page is treated as running past the end, and the
                            // counter is stepped back.
                            if(teams==null||teams.isEmpty()){
                                rollbackPage(pageNo);
                            }
                        }

                    } else {
                        // The server reported failure, so its err text is shown and the requested
                        // page is rolled back.
                        Toast.makeText(getActivity(), result.getString("err"), Toast.LENGTH_SHORT).show();
                        rollbackPage(pageNo);
                    }
                } else {
                    // A null result is treated as a connection failure, and the page is rolled
                    // back as well.
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                    rollbackPage(pageNo);
                }
                // Stops the pull spinner for every outcome that gets past the detached check.
                pullToRefreshListView.onRefreshComplete();
            }
        }.execute();
    }
    /**
     * Handles the response the same way as reqLogin. The only difference is that it sends
     * exceptHospitalID in place of hospitalID.
     */
    private void reqLogout(int exceptHospitalID, final int pageNo, int pageSize, String url){
        Map<String,String> map=new HashMap<>();
        map.put("exceptHospitalID",exceptHospitalID+"");
        map.put("pageNo",pageNo+"");
        map.put("pageSize",pageSize+"");
        new BaseAsyncTask(map,url){
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (getActivity() == null) {
                    return;
                }
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<Team> teams=JSON.parseArray(result.getString("data"),Team.class);
                        if(Integer.parseInt(map.get("pageNo"))==1){
                            teamAdapter=new TeamAdapter(getActivity(),teams);
                            pullToRefreshListView.setAdapter(teamAdapter);
                        }else if(Integer.parseInt(map.get("pageNo"))>1){
                            teamAdapter.addMore(teams);
                            if(teams==null||teams.isEmpty()){
                                rollbackPage(pageNo);
                            }
                        }

                    } else {
                        Toast.makeText(getActivity(), result.getString("err"), Toast.LENGTH_SHORT).show();
                        rollbackPage(pageNo);
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                    rollbackPage(pageNo);
                }
                pullToRefreshListView.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * Only the ON_LOG_IN code is handled. It reloads from page 1 with a dialog, so the list
     * switches to the logged-in request path.
     */
    @Subscribe
    public void onBusEvent(BusEvent busEvent){
        //用户登录后刷新数据
        if(busEvent.getCode().equals("ON_LOG_IN")){
            pageNo=1;
            req(pageNo,pageSize,true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the hospital picker started from req. RESULT_OK reloads page 1, and any
        // other result shows the same prompt again.
        if(requestCode==100){
            if(resultCode==Activity.RESULT_OK){
                pageNo=1;
                req(pageNo,pageSize,true);
            }else{
                MessageUtils.showMsgDialogClick(getActivity(), "", "您还未选择医院，是否立即选择医院？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), HospitalActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }, null);
            }
        }
    }
}
