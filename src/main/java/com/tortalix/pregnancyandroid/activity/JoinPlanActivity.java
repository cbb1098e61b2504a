/*
 * Shows health plans for a pregnant user, a baby, or both, depending on what the intent carries.
 * init reads the "gravida" and "baby" extras, reveals the matching section, opens a progress
 * dialog and starts that section's request. Each request's callback closes the dialog and parses
 * the "data" array into PlanHead items. It then sets a GravidaPlanAdapter on the matching list, or
 * shows a toast when the server reports an error or nothing comes back. The back area and the
 * submit button both just finish the activity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.GravidaPlanAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.model.PlanHead;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参与健康计划
 */

public class JoinPlanActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @InjectView(R.id.lv_gravida)
    ListView lvGravida;
    /**
     * Stays null until the gravida request succeeds; babyPlanAdapter follows the same rule for the
     * baby request.
     */
    private GravidaPlanAdapter gravidaPlanAdapter;

    @InjectView(R.id.lv_baby)
    ListView lvBaby;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    @InjectView(R.id.ll_gravida)
    LinearLayout llGravida;
    @InjectView(R.id.ll_baby)
    LinearLayout llBaby;
    /**
     * Both come from intent extras in init and either may be null; each non-null one turns on its
     * own section and request.
     */
    private Gravida gravida;
    private GravidaChildren gc;
    private GravidaPlanAdapter babyPlanAdapter;

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        finish();
    }

    /**
     * Sends gravidaID as a string parameter. init passes the logged-in user's ID from
     * MyApplication here, not a value taken from gravida.
     */
    void reqGetGravidaPlan(int gravidaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                // closeProDialog is called before any branch, so the dialog opened in init is
                // dismissed on success, on a server error and on a null result alike.
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    // A success value of 0 marks a good response; any other value shows the
                    // server's "err" text instead.
                    if (result.getInteger("success") == 0) {
                        String json = result.getString("data");
                        List<PlanHead> planHeadList = JSON.parseArray(json, PlanHead.class);
                        // The last two arguments here are TYPE_GRAVIDA and 0; the baby list passes
                        // TYPE_CHILD and the child's ID.
                        gravidaPlanAdapter = new GravidaPlanAdapter(oThis, planHeadList, GravidaPlanAdapter.TYPE_GRAVIDA, 0);
                        lvGravida.setAdapter(gravidaPlanAdapter);
                    } else {
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result means no JSON came back, so a fixed connection-failure message
                    // is shown.
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    void reqGetBabyPlan(int childrenID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("childrenID", String.valueOf(childrenID));

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        String json = result.getString("data");
                        List<PlanHead> planHeadList = JSON.parseArray(json, PlanHead.class);
                        // gc is non-null here because init calls reqGetBabyPlan only inside its gc
                        // != null check. Its ID is passed so the adapter knows which child the
                        // plans belong to.
                        babyPlanAdapter = new GravidaPlanAdapter(oThis, planHeadList, GravidaPlanAdapter.TYPE_CHILD, gc.getId());
                        lvBaby.setAdapter(babyPlanAdapter);
                    } else {
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_join_plan;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("开启健康计划服务");

        // Both extras are always read. When both are present, two dialogs are opened and two
        // requests run side by side, and each callback closes a dialog when it finishes.
        gravida = (Gravida) getIntent().getSerializableExtra("gravida");
        gc = (GravidaChildren) getIntent().getSerializableExtra("baby");

        if (gravida != null) {
            llGravida.setVisibility(View.VISIBLE);
            // The dialog opened here is closed by the reqGetGravidaPlan callback.
            openProDialog("");
            reqGetGravidaPlan(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_GET_GRAVIDA_PLAN);
        }

        if (gc != null) {
            llBaby.setVisibility(View.VISIBLE);
            openProDialog("");
            reqGetBabyPlan(gc.getId(), URLUtils.URL_GET_CHILD_PLAN);
        }

    }

}
