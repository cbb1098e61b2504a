/*
 * Loads the vaccine plan of one child, whose id comes from the childrenID argument. Its items are
 * grouped by each vaccine's start month and shown through a grouped adapter. The same request runs
 * at start, on pull-to-refresh and on the ON_COMMIT_VACCINE_PLAN bus event, and each run replaces
 * the adapter and re-adds the bottom margin footer.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.VaccineGroupAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.model.Vaccine;
import com.tortalix.pregnancyandroid.model.VaccineGroup;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//疫苗计划
public class VaccinePlanFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    /**
     * Read once in init and reused by every reload.
     */
    private int childrenID;
    @InjectView(R.id.fl)
    FrameLayout fl;
    /**
     * Holds the footer added by the last successful load, so it can be removed before the next one
     * is added.
     */
    private View footerView;
    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;//复用 fragment_common_list
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        childrenID= getArguments().getInt("childrenID");
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        // The first load shows the progress dialog. Pull refreshes open it too.
        openProDialog("");
        reqVaccine(childrenID, URLUtils.URL_VACCINE);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        openProDialog("");
        reqVaccine(childrenID,URLUtils.URL_VACCINE);
    }

    /**
     * Posts childrenID. On success, the returned PlanBody list is regrouped and a new adapter is
     * installed.
     */
    void reqVaccine(final int childrenID, String url){
        Map<String,String> map=new HashMap<>();
        map.put("childrenID",String.valueOf(childrenID));
        new BaseAsyncTask(map,url){
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if(getActivity()==null){
                    return;
                }
                if(jsonObject!=null){
                    if(jsonObject.getInteger("success")==0){
                        List<PlanBody> list= JSON.parseArray(jsonObject.getString("data"), PlanBody.class);
                        //处理成VaccineGroup
                        List<VaccineGroup> vaccineGroups=new ArrayList<>();
                        for(int i=0;i<list.size();i++){
                            // Each item's originJson is parsed as a Vaccine only to read its start
                            // month.
                            Vaccine vaccine=JSON.parseObject(list.get(i).getOriginJson(),Vaccine.class);
                            boolean b=true;
                            // Linear search for an existing group with the same start month.
                            // Groups keep the order in which each month first appears. For
                            // example, items with months 0, 2, 0 give two groups: month 0 holds
                            // items 1 and 3, and month 2 holds item 2.
                            for(int j=0;j<vaccineGroups.size();j++){
                                if(vaccine.getStartMonth()==vaccineGroups.get(j).startMonth){//如果已在组中,加到List
                                    vaccineGroups.get(j).list.add(list.get(i));
                                    b=false;break;
                                }
                            }
                            if(b){//没有该组，创建该组
                                VaccineGroup vaccineGroup=new VaccineGroup();
                                vaccineGroup.startMonth= vaccine.getStartMonth();
                                vaccineGroup.list=new ArrayList<PlanBody>();
                                vaccineGroup.list.add(list.get(i));
                                vaccineGroups.add(vaccineGroup);
                            }
                        }

                        // The adapter is given childrenID along with the groups.
                        ptrlv.setAdapter(new VaccineGroupAdapter(getActivity(),vaccineGroups,childrenID));
                        // Removing the previous footer first means repeated reloads leave exactly
                        // one margin footer under the list.
                        if(footerView!=null) ptrlv.getRefreshableView().removeFooterView(footerView);
                        footerView=View.inflate(getActivity(), R.layout.footer_view_margin,null);
                        ptrlv.getRefreshableView().addFooterView(footerView);
                    }else{
                        Toast.makeText(getActivity(),jsonObject.getString("err"),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(),"服务器连接失败！",Toast.LENGTH_SHORT).show();
                }
                // Stops the pull spinner for every outcome that gets past the detached check.
                ptrlv.onRefreshComplete();
            }
        }.execute();
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent){
        // Other event codes are ignored. This code reloads the same child's plan with a dialog.
        if(busEvent.getCode().equals("ON_COMMIT_VACCINE_PLAN")){
            openProDialog("");
            reqVaccine(childrenID,URLUtils.URL_VACCINE);
        }
    }
}
