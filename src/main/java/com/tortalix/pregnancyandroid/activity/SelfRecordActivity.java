/*
 * Lists the MCAction entries that the caller passes in the intent under "mcActions", using
 * SelfRecordAdapter. A tap on a row passes that entry to MCStackAdapter.onClickMCAction, which
 * decides what happens next, and the back area simply finishes.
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
import com.tortalix.pregnancyandroid.adapter.MCStackAdapter;
import com.tortalix.pregnancyandroid.adapter.SelfRecordAdapter;
import com.tortalix.pregnancyandroid.model.MCAction;

import java.util.List;

public class SelfRecordActivity extends BaseActivity {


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
        tvActionTitle.setText("孕期自我记录");

        // The extra must be a serializable List whose elements are MCAction, since the tap handler
        // casts each row back to MCAction.
        List<MCAction> mcActions = (List<MCAction>) getIntent().getSerializableExtra("mcActions");
        SelfRecordAdapter adapter = new SelfRecordAdapter(oThis, mcActions);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MCAction action = (MCAction) parent.getItemAtPosition(position);
                MCStackAdapter.onClickMCAction(oThis, action);
            }
        });
    }


    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }
}
