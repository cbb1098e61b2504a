/*
 * Lists the child actions of the MCAction passed as the "mcAction" extra, under that action's
 * title, reusing the activity_self_record layout. Tapping a row hands the chosen child MCAction to
 * MCStackAdapter.onClickMCAction. The back area simply finishes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.MCActionAdapter;
import com.tortalix.pregnancyandroid.adapter.MCStackAdapter;
import com.tortalix.pregnancyandroid.model.MCAction;

public class SubActionListActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.lv)
    ListView lv;

    @Override
    protected int layoutResId() {
        return R.layout.activity_self_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The extra is required: without it, the title line fails on null.
        MCAction reportMCAction = (MCAction) getIntent().getSerializableExtra("mcAction");
        tvActionTitle.setText(reportMCAction.getActionTitle());
        lv.setAdapter(new MCActionAdapter(oThis, reportMCAction.getSubActions()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter having been built from getSubActions, so every
                // row item is an MCAction.
                MCAction mcAction = (MCAction) parent.getItemAtPosition(position);
                MCStackAdapter.onClickMCAction(oThis, mcAction);
            }
        });
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }
}
