/*
 * Displays one moment passed as an Intent extra. The mcMoment field always points at whatever is
 * shown, so the edit button forwards the latest version. show() rewrites the text block and image,
 * and an ON_SAVE_MOMENT event re-runs it with the event's data.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MCMoment;
import com.tortalix.pregnancyandroid.otto.BusEvent;

/**
 * One sweet moment ("mcMoment"): its first picture, title, date and text; "编辑" opens it in
 * MCMomentEditActivity, whose ON_SAVE_MOMENT shows the saved version.
 */
public class MCMomentDetailActivity extends BaseActivity {

    private MCMoment mcMoment;

    @Override
    protected int layoutResId() {
        return R.layout.screens_image;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar("甜蜜时刻");
        TextView tvRight = (TextView) findViewById(R.id.tv_action_right);
        tvRight.setText("编辑");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(oThis, MCMomentEditActivity.class).putExtra("mcMoment", mcMoment));
            }
        });
        show((MCMoment) getIntent().getSerializableExtra("mcMoment"));
    }

    private void show(MCMoment m) {
        mcMoment = m;
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setTextSize(16);
        // A null date or summary becomes an empty string, while a null title is concatenated as
        // "null".
        tv.setText(m.getTitle() + "\n" + (m.getOccurtDate() == null ? "" : m.getOccurtDate()) + "\n\n" + (m.getSummary() == null ? "" : m.getSummary()));
        // Photos is a comma-separated list and only its first entry is loaded. An empty or null
        // value leaves the image view as it was, so an earlier picture remains after an edit.
        if (!TextUtils.isEmpty(m.getPhotos())) {
            Picasso.with(oThis).load(m.getPhotos().split(",")[0]).into((ImageView) findViewById(R.id.iv));
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        if (BusEvent.ON_SAVE_MOMENT.equals(busEvent.getCode())) {
            show((MCMoment) busEvent.getData());
        }
    }
}
