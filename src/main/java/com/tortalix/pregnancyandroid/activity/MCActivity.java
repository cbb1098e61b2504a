/*
 * Shows a handbook screen for one MCHead passed in the launching Intent, rendering its content as
 * a stack of six cards. init sets up the action bar and CardStackView, then starts reqGetHC. The
 * async result builds the MCStackAdapter on the first load and only swaps its HCResp data on later
 * loads. Otto bus events either push a new HCResp into the adapter or trigger a reload, and card
 * expand state hides the preview button and makes back collapse the stack before leaving.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopeer.cardstack.CardStackView;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.MCStackAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCActivity extends BaseActivity implements CardStackView.ItemExpendListener {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.csv)
    CardStackView csv;
    private MCStackAdapter mcStackAdapter;
    private MCHead mcHead;

    @Override
    protected int layoutResId() {
        return R.layout.activity_mc;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("母子健康手册");
        tvActionRight.setText("手册预览");
        csv.setItemExpendListener(this);
        csv.setNumBottomShow(0);
        csv.setDuration(200);
        // mcHead must come in as a Serializable extra; its id drives the first request, the
        // preview URL and every reload.
        mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");

        // The progress dialog opened here is closed first thing in onPostExecute, whatever the
        // response.
        openProDialog("");
        reqGetHC(mcHead.getId(),URLUtils.URL_HC_CONTENT);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_action_right)
    void onClickRight() {
        Intent intent = new Intent(oThis, WebActivity.class);
        intent.putExtra("url", URLUtils.getMcPreviewURL(mcHead.getId()));
        intent.putExtra("title", "");
        intent.putExtra("titleShow", true);
        startActivity(intent);
    }

    @Override
    public void onItemExpend(boolean expend) {
        // The preview action shows only while no card is expanded.
        tvActionRight.setVisibility(expend ? View.GONE : View.VISIBLE);
    }

    void reqGetHC(int cardID, String url) {
        Map<String, String> pars = new HashMap<>();
        pars.put("cardID", String.valueOf(cardID));
        new BaseAsyncTask(pars, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    // A success value of 0 marks a good response; data holds a JSON array, and
                    // only its first HCResp is used.
                    if (jsonObject.getInteger("success") == 0) {
                        List<HCResp> l = JSON.parseArray(jsonObject.getString("data"), HCResp.class);
                        HCResp hcResp = l.get(0);

                        // The first load creates the adapter with six card keys 1 to 6 and wires
                        // card 5's click to finish. Later reloads keep that adapter and only
                        // replace its HCResp, so the stack is not rebuilt.
                        if(mcStackAdapter == null){
                            mcStackAdapter = new MCStackAdapter(oThis,csv, Arrays.asList(1, 2, 3, 4, 5, 6),hcResp);
                            csv.setAdapter(mcStackAdapter);
                            mcStackAdapter.resetOnClickListener(5, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }else{
                            mcStackAdapter.setHcResp(hcResp);
                        }
                    } else
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
            }

        }.execute();
    }
    @Subscribe
    public void onBusEvent(BusEvent e){
        // ON_HCRESP_UPDATE carries the new HCResp in its data and is applied without a network
        // call; the other listed codes refetch content for the same card id.
        if(e.getCode().equals("ON_HCRESP_UPDATE")){
            mcStackAdapter.setHcResp((HCResp) e.getData());
        }else if(e.getCode().equals("ON_GRAVIDA_INFO_CHANGED")
                ||e.getCode().equals("ON_COMMIT_VACCINE_PLAN")
                ||e.getCode().equals("ON_MC_CHILD_UPDATE")
                ||e.getCode().equals("ON_JOIN_PLAN_CHANGED")
                || e.getCode().equals("ON_SAVE_BABY")
                ){
            reqGetHC(mcHead.getId(),URLUtils.URL_HC_CONTENT);
        }
    }

    @Override
    public void onBackPressed() {
        // While a card is expanded, back collapses it instead of closing the screen.
        if (csv.isExpending())
            csv.clearSelectPosition();
        else
            super.onBackPressed();
    }
}
