/*
 * Lists the signed-in member's stored monitoring records, newest first, with an empty view that
 * offers to start a new scan. onCreate reads the saved user from preferences. onStart then queries
 * the local fm table by member ID and rebinds the list every time the screen becomes visible, so
 * records added on other screens appear when the user returns.
 */
package com.selrozo.fm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selrozo.fm.api.dao.FMDao;
import com.selrozo.fm.api.entity.FM;
import com.selrozo.fm.api.entity.FMUser;
import com.selrozo.fm.api.util.Key;
import com.selrozo.fm.api.util.PreferencesUtils;
import com.selrozo.fm.ui.R;
import com.selrozo.fm.ui.adapter.FMAdapter;

import java.util.List;

/**
 * Notes:我的胎心监护页面
 */
public class FMListActivity extends BaseActivity {

    LinearLayout llLeft;
    TextView tvTitle;
    ListView lv;

    RelativeLayout empty;

    Button btnGo;

    private List<FM> fms;

    private FMUser fmUser;

    private FMAdapter fmAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fm_list);
        llLeft = (LinearLayout) findViewById(R.id.ll_action_left);
        tvTitle = (TextView) findViewById(R.id.tv_action_title);
        lv = (ListView) findViewById(R.id.lv);
        empty = (RelativeLayout) findViewById(R.id.empty);
        btnGo = (Button) findViewById(R.id.btn_go);

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(oThis, DeviceListActivity.class));
            }
        });

        tvTitle.setText("我的胎心监护");

        // Parsed only once. onStart requires both member and member.id to be present in the saved
        // JSON.
        fmUser = JSON.parseObject(PreferencesUtils.getString(oThis, Key.fmUser), FMUser.class);
    }

    @Override
    public void onStart() {
        super.onStart();

        // monitorDate is a text column, so the newest-first order comes from comparing strings.
        fms = FMDao.getInstance().query("select * from fm where memberID=? order by monitorDate desc",
                new String[]{fmUser.member.id.toString()});

        // A new adapter is made on every start and replaces the old one with the fresh query
        // result.
        fmAdapter = new FMAdapter(this, fms);

        lv.setAdapter(fmAdapter);

        // ListView shows this view while the adapter has no rows, which brings btnGo into view.
        lv.setEmptyView(empty);
    }
}
