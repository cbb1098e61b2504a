/*
 * Lists areas as an expandable two-level list and, depending on the "type" extra, either opens
 * organization selection or returns a chosen city. init loads the top level with id 1. A group
 * whose children are not loaded yet triggers a request for that group's id, and the response fills
 * that group and expands it. Groups that are already loaded just toggle. The first flag,
 * selectedGroupPos and expandedGroupPos tie the click handler to the shared response handler, and
 * at most one group is expanded at a time. The current-city text starts from a stored value and is
 * updated by location callbacks.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.AreaExpandAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.BusInfoArea;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends BaseActivity {

    /**
     * Values for the "type" extra: select_org leads on to organization selection, and select_city
     * returns the chosen area to the caller.
     */
    public static final int select_org = 1;
    public static final int select_city = 2;

    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.list)
    ExpandableListView mListView;
    private int type = select_org;
    /**
     * -1 means no group has been selected or expanded yet.
     */
    private int selectedGroupPos = -1;
    private int expandedGroupPos = -1;
    /**
     * true until the first successful response. That response builds the adapter from the
     * top-level groups, and every later one is treated as children for selectedGroupPos.
     */
    private boolean first = true;

    private AreaExpandAdapter adapter;
    @InjectView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @InjectView(R.id.rl_current_city)
    RelativeLayout rlCurrentCity;

    @Override
    protected int layoutResId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("所在地区");
        type = getIntent().getIntExtra("type", select_org);
        rlCurrentCity.setVisibility(View.VISIBLE);
        // Shows the last stored city at once, before any location update arrives.
        tvCurrentCity.setText(sp.getString("city", ""));
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Children are loaded lazily on the first tap. The position is saved so the
                // response, which runs later on the main thread, knows which group to fill.
                if (adapter.isChildListNull(groupPosition)) {
                    BusInfoArea bia = (BusInfoArea) adapter.getGroup(groupPosition);
                    openProDialog("");
                    req(bia.getId(), URLUtils.HEALTH_CARD_CITY);
                    selectedGroupPos = groupPosition;
                } else {
                    if (mListView.isGroupExpanded(groupPosition)) {
                        mListView.collapseGroup(groupPosition);
                    } else {
                        // The previously expanded group is collapsed first, so opening group 3
                        // while group 1 is open leaves only group 3 open.
                        mListView.collapseGroup(expandedGroupPos);
                        mListView.expandGroup(groupPosition);
                        expandedGroupPos = groupPosition;
                    }
                }
                // Returning true consumes the click, so the list's own expand and collapse does
                // not run on top of this manual handling.
                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                BusInfoArea bia = (BusInfoArea) adapter.getChild(groupPosition, childPosition);
                // In select_org mode the picker stays open under the organization screen; in
                // select_city mode it ends with the chosen area as "city".
                if (type == select_org) {
                    startActivity(new Intent(oThis, SelectOrganizationActivity.class).putExtra("busInfoArea", bia));
                } else if (type == select_city) {
                    setResult(RESULT_OK, getIntent().putExtra("city", bia));
                    finish();
                }
                return false;
            }
        });
        openProDialog("");
        // The first request uses id 1 and fills the groups. The first flag sends its response down
        // the adapter-creation branch.
        req(1, URLUtils.HEALTH_CARD_CITY);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    private void req(int id, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject s) {
                closeProDialog();
                super.onPostExecute(s);
                if (s != null) {
                    if (s.getInteger("success") == 0) {
                        List<BusInfoArea> list = JSON.parseArray(s.getString("data"), BusInfoArea.class);
                        if (first) {
                            adapter = new AreaExpandAdapter(oThis, list);
                            mListView.setAdapter(adapter);
                            first = false;
                        } else {
                            // For a later response the child list goes into the group recorded
                            // when it was tapped, and that group replaces whichever one was
                            // expanded.
                            adapter.setChildList(selectedGroupPos, list);
                            mListView.collapseGroup(expandedGroupPos);
                            mListView.expandGroup(selectedGroupPos);
                            expandedGroupPos = selectedGroupPos;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(oThis, s.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }

            }
        }.execute();
    }

    /**
     * Replaces the stored city text with the city reported by the location callback.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        super.onReceiveLocation(bdLocation);
        tvCurrentCity.setText(bdLocation.getCity());
    }

    /**
     * When organization selection is announced on the bus, this picker closes too, so it does not
     * remain in the back stack. An event with a null code would throw at equals.
     */
    @Subscribe
    public void onBusEvent(BusEvent be) {
        String e = be.getCode();
        if (e.equals("ON_SELECT_ORGANIZATION")) {
            finish();
        }
    }
}
