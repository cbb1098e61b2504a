/*
 * Shows a health record form for one date and submits the chosen entries. init reads the date and
 * any earlier entries from the intent, then fetches a flat item list. The reply builds a toggle
 * row for each childless first-level item, and a group for each first-level item with children,
 * where every second-level line offers single-choice third-level tags. Earlier entries preset
 * these controls. Every toggle and tag layout is kept in a list, and onClickSubmit reads those
 * lists back, turns the chosen items into entries and posts them.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.MenstrualHealthItem;
import com.tortalix.pregnancyandroid.model.MenstrualHealthSubsidiary;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MenstrualRecordActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Date string taken from the intent; it is copied into every entry and also sent in the commit
     * request.
     */
    private String occurDate;
    /**
     * Entries already recorded for the date, or null when the intent has none; used only to preset
     * controls while the form is built.
     */
    private List<MenstrualHealthSubsidiary> subsidiaries;
    /**
     * One layout per second-level line, in build order; onClickSubmit reads their selections, so
     * this list is empty until the item reply has arrived.
     */
    private List<TagFlowLayout> tagFlowLayouts = new ArrayList<>();
    /**
     * Toggles for childless first-level items, each carrying its MenstrualHealthItem as the view
     * tag.
     */
    private List<ToggleButton> toggleButtons = new ArrayList<>();

    @Override
    protected int layoutResId() {
        return R.layout.activity_menstrual_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("健康记录");
        occurDate = getIntent().getStringExtra("occurDate");
        // A missing extra leaves subsidiaries null, and the build code checks for that before
        // presetting anything.
        subsidiaries = (List<MenstrualHealthSubsidiary>) getIntent().getSerializableExtra("menstrualHealthSubsidiaries");
        // The dialog opened here is closed at the start of the request callback, whatever the
        // reply is.
        openProDialog("");
        reqGetMensRecord(URLUtils.URL_MENSHEAL_ITEM);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    /**
     * Fetches the flat item list with an empty parameter map and builds the form from it. Items
     * are linked only by parentID, so each level is found by scanning the whole list again. A
     * group scans for its lines, and each line scans again for its tags.
     */
    void reqGetMensRecord(String api) {
        final Map<String, String> map = new HashMap<>();
        new BaseAsyncTask(map, api) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    // A success value of 0 means the data field holds the item array; any other
                    // value shows the server's err text instead.
                    if (jsonObject.getInteger("success") == 0) {
                        List<MenstrualHealthItem> list = JSON.parseArray(jsonObject.getString("data"), MenstrualHealthItem.class);
                        for (int i = 0; i < list.size(); i++) {
                            // Only first-level items start a row. Other items appear only as a
                            // child or grandchild of a first-level item whose childCount is above
                            // 0.
                            if (list.get(i).getLevel() == 1) {//level1
                                // childCount picks the row type: 0 gives a toggle row and above 0
                                // a group, while a negative count adds nothing.
                                if (list.get(i).getChildCount() == 0) {
                                    View v = View.inflate(oThis, R.layout.item_no_child, null);
                                    ViewHolderNoChild vhnc = new ViewHolderNoChild(v);
                                    vhnc.tvName.setText(list.get(i).getItemName());
                                    if (subsidiaries != null) {
                                        Set<Integer> set = new HashSet<>();
                                        // The toggle ends up checked if any earlier entry has this
                                        // item's id; extra matches just check it again.
                                        for (int m = 0; m < subsidiaries.size(); m++) {
                                            if (subsidiaries.get(m).getItemID().equals(list.get(i).getId())) {
                                                vhnc.tb.setChecked(true);
                                            }
                                        }
                                    }
                                    // The item is stored on the toggle so onClickSubmit can
                                    // rebuild the entry without searching the list.
                                    vhnc.tb.setTag(list.get(i));
                                    toggleButtons.add(vhnc.tb);
                                    llContainer.addView(v);
                                } else if (list.get(i).getChildCount() > 0) {
                                    View v = View.inflate(oThis, R.layout.item_have_child, null);
                                    ViewHolderHaveChild vhhc = new ViewHolderHaveChild(v);
                                    vhhc.tvName.setText(list.get(i).getItemName());
                                    for (int j = 0; j < list.size(); j++) {
                                        // A second-level line is any item whose parentID equals
                                        // this group's id, taken in list order; the group is left
                                        // with no lines if none match.
                                        if (list.get(i).getId().equals(list.get(j).getParentID())) {//level2
                                            View vChild = View.inflate(oThis, R.layout.item_record_line, null);
                                            ViewHolderLine vhl = new ViewHolderLine(vChild);
                                            vhl.tvName.setText(list.get(j).getItemName());
                                            final List<MenstrualHealthItem> temp = new ArrayList<>();
                                            // Collects this line's tags: every item whose parentID
                                            // equals the line's id, in list order. A tag's
                                            // position in the layout is its index in temp.
                                            for (int k = 0; k < list.size(); k++) {
                                                if (list.get(j).getId().equals(list.get(k).getParentID())) {
                                                    temp.add(list.get(k));
                                                }
                                            }
                                            vhl.flowLayout.setAdapter(new TagAdapter<MenstrualHealthItem>(temp) {
                                                @Override
                                                public View getView(FlowLayout parent, int position, MenstrualHealthItem o) {
                                                    View vItem = View.inflate(oThis, R.layout.item_record_level3, null);
                                                    ViewHolder vh = new ViewHolder(vItem);
                                                    vh.tvName.setText(o.getItemName());
                                                    return vItem;
                                                }
                                            });
                                            // Allows at most one selected tag per line, so each
                                            // line acts as a single choice.
                                            vhl.flowLayout.setMaxSelectCount(1);
                                            if (subsidiaries != null) {
                                                // Maps earlier entries to tag positions. Example:
                                                // entry item ids {7} and tags with ids [5, 7, 9]
                                                // give the selection {1}.
                                                Set<Integer> selected = new HashSet<>();
                                                for (int m = 0; m < subsidiaries.size(); m++) {
                                                    for (int n = 0; n < temp.size(); n++) {
                                                        if (subsidiaries.get(m).getItemID().equals(temp.get(n).getId())) {
                                                            selected.add(n);
                                                        }
                                                    }
                                                }
                                                vhl.flowLayout.getAdapter().setSelectedList(selected);
                                            }
                                            vhhc.llContainer.addView(vChild);
                                            // Registered only after its adapter and selection are
                                            // set, so onClickSubmit reads the lines in build
                                            // order.
                                            tagFlowLayouts.add(vhl.flowLayout);
                                        }
                                    }
                                    llContainer.addView(v);
                                }
                            }
                        }

                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null reply means no usable response, so a fixed connection-failure message
                    // is shown.
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        // A logged-out user is sent to the login screen and nothing is submitted; the form stays
        // as it is for a later tap.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
        } else {
            List<MenstrualHealthItem> list = new ArrayList<>();
            for (int i = 0; i < toggleButtons.size(); i++) {
                if (toggleButtons.get(i).isChecked()) {
                    list.add((MenstrualHealthItem) toggleButtons.get(i).getTag());

                }
            }
            // Each line adds the adapter item at every selected position; with the one-tag limit
            // that is zero or one item per line.
            for (int i = 0; i < tagFlowLayouts.size(); i++) {
                Set<Integer> set = tagFlowLayouts.get(i).getSelectedList();
                for (Integer integer : set) {
                    list.add((MenstrualHealthItem) tagFlowLayouts.get(i).getAdapter().getItem(integer));
                }
            }
            //Menstrual_Subsidiaries
            List<MenstrualHealthSubsidiary> data = new ArrayList<>();
            // Turns each chosen item into an entry for the current user and the screen's date,
            // copying name and caption. When nothing is chosen, an empty list is still committed.
            for (int i = 0; i < list.size(); i++) {
                MenstrualHealthItem item = list.get(i);
                MenstrualHealthSubsidiary m = new MenstrualHealthSubsidiary();
                m.setGravidaID(MyApplication.getInstance().getUser_2().getId());
                m.setItemID(item.getId());
                m.setOccurDate(occurDate);
                m.setItemName(item.getItemName());
                m.setItemCaption(item.getItemCaption());
                data.add(m);
            }
            openProDialog("");
            reqCommitMensRecord(MyApplication.getInstance().getUser_2().getId(), occurDate, data, URLUtils.URL_COMMIT_MENSRECORD);
        }
    }

    /**
     * Posts the entries for one user and date, serialized into a JSON string under itemsJson. On
     * success, the entries the server returns are broadcast as ON_COMMIT_MENS_RECORD and the
     * screen finishes; otherwise it stays open and shows a message.
     */
    void reqCommitMensRecord(int gravidaID, String occurDate, List<MenstrualHealthSubsidiary> list, String api) {
        final Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("occurDate", occurDate);
        map.put("itemsJson", JSON.toJSONString(list));
        new BaseAsyncTask(map, api) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        List<MenstrualHealthSubsidiary> list = JSON.parseArray(jsonObject.getString("data"), MenstrualHealthSubsidiary.class);
                        // Listeners receive the list from the server's reply, not the locally
                        // built one.
                        BusProvider.getBus().post(new BusEvent("ON_COMMIT_MENS_RECORD", list));
                        finish();
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Row for a childless first-level item: a name and an on/off toggle, bound from the row view
     * when constructed.
     */
    static class ViewHolderNoChild {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tb)
        ToggleButton tb;

        ViewHolderNoChild(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Group row: a name plus a container that receives one line view per second-level item.
     */
    static class ViewHolderHaveChild {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;

        ViewHolderHaveChild(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolderLine {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.flowlayout)
        TagFlowLayout flowLayout;

        ViewHolderLine(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
