/*
 * Shows the five sections of the health-card application form, marks which ones are finished, and
 * submits the application. init sets the title and the hospital name from the stored "wphDzxx"
 * JSON, then starts req; its callback keeps the first AllBaseInfo returned by the server. A click
 * on a section row opens that section's screen through startNewAct, with the AllBaseInfo as the
 * "allBaseInfo" extra. onResume rereads the completion flags from sp, colours the finished rows,
 * enables the upload button only when all five flags are set, and reloads the draft "gravidaSqjk".
 * Submitting sends that draft with the hospital and user ids through SubmitArchivesTask, which on
 * success stores the returned user and removes the draft.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.AllBaseInfo;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.GravidaSqjk;
import com.tortalix.pregnancyandroid.model.WphDzxx;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.SPKEYS;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包名：com.tortalix.pregnancyandroid.activity
 * 填写保健卡档案
 */
public class HealthCardInputActivity extends BaseActivity{


    @InjectView(R.id.tv_basic_info)
    TextView tvBasicInfo;
    @InjectView(R.id.tv_household_info)
    TextView tvHouseholdInfo;
    @InjectView(R.id.tv_husband_basic_info)
    TextView tvHusbandBasicInfo;
    @InjectView(R.id.tv_husband_household)
    TextView tvHusbandHousehold;
    @InjectView(R.id.tv_check_base)
    TextView tvCheckBase;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.rl_pregnant_base_info)
    RelativeLayout rlPregnantBaseInfo;
    @InjectView(R.id.rl_pregnant_household_info)
    RelativeLayout rlPregnantHouseholdInfo;
    @InjectView(R.id.rl_husband_base_info)
    RelativeLayout rlHusbandBaseInfo;
    @InjectView(R.id.rl_husband_household_info)
    RelativeLayout rlHusbandHouseholdInfo;
    @InjectView(R.id.rl_check_base_info)
    RelativeLayout rlCheckBaseInfo;
    @InjectView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.btn_upload_archives)
    Button btnUploadArchives;
    /**
     * Draft application, parsed again from sp on every onResume so that edits saved by the section
     * screens are picked up. submitArchivesReq relies on onResume having set it.
     */
    private GravidaSqjk gravidaSqjk;
    /**
     * Stays null until a response from req carries a non-empty list. startNewAct checks for this
     * before opening any section screen.
     */
    private AllBaseInfo allBaseInfo;

    @Override
    protected int layoutResId() {
        return R.layout.activity_health_card_input;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("填写保健卡档案");
        // When the key is missing, the fallback "{}" is parsed, so an object is produced instead
        // of a parse failure.
        tvHospital.setText(JSON.parseObject(sp.getString("wphDzxx","{}"),WphDzxx.class).getJgmc());
        initData();
    }
    private void initData(){
        // The progress dialog opened here is closed in req's callback, on the success path and on
        // the failure path.
        openProDialog("");
        req(URLUtils.HEALTH_CARD_BASE_INFO);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isPregnantBasicOk = sp.getBoolean(SPKEYS.pregnantBasicInfoOver,false);
        boolean isPregnantHouseOk = sp.getBoolean(SPKEYS.pregnantHouseInfoOver,false);
        boolean isHusbandBasicOk = sp.getBoolean(SPKEYS.husbandBasicInfoOver,false);
        // This flag defaults to true. While its key is unset, the spouse address row counts as
        // finished and does not hold back the upload button.
        boolean isHusbandHouseOk = sp.getBoolean(SPKEYS.husbandHouseInfoOver,true);
        boolean isCheckBasicOk = sp.getBoolean(SPKEYS.womanCheckInfoOver,false);
        if (isPregnantBasicOk) {
            tvBasicInfo.setText("已完成");
            tvBasicInfo.setTextColor(getResources().getColor(R.color.red_bg));
        }
        if (isPregnantHouseOk) {
            tvHouseholdInfo.setText("已完成");
            tvHouseholdInfo.setTextColor(getResources().getColor(R.color.red_bg));
        }
        if (isHusbandBasicOk){
            tvHusbandBasicInfo.setText("已完成");
            tvHusbandBasicInfo.setTextColor(getResources().getColor(R.color.red_bg));
        }
        if (isHusbandHouseOk) {
            tvHusbandHousehold.setText("已完成");
            tvHusbandHousehold.setTextColor(getResources().getColor(R.color.red_bg));
        }
        if (isCheckBasicOk) {
            tvCheckBase.setText("已完成");
            tvCheckBase.setTextColor(getResources().getColor(R.color.red_bg));
        }

        // All five flags must be true. For example, with four sections done and the check info
        // still pending, the button stays gray and cannot be clicked.
        if (isPregnantBasicOk&&isPregnantHouseOk&&isHusbandBasicOk&&isHusbandHouseOk&&isCheckBasicOk){
            // A view that is not clickable does not deliver touch clicks, so onClick only receives
            // btn_upload_archives once all five sections are complete.
            btnUploadArchives.setClickable(true);
            btnUploadArchives.setBackgroundResource(R.drawable.bg_btn_submit_pink);
        } else {
            btnUploadArchives.setClickable(false);
            btnUploadArchives.setBackgroundResource(R.drawable.bg_btn_submit_gray);
        }
        String spStr = sp.getString("gravidaSqjk","{}");
        this.gravidaSqjk = JSON.parseObject(spStr, GravidaSqjk.class);
    }

    /**
     * Every section screen needs allBaseInfo. If req has not filled it yet, the user gets a dialog
     * whose confirm reruns initData, and the screen is not opened.
     */
    private void startNewAct(Intent intent) {
        if (allBaseInfo != null) {
            intent.putExtra("allBaseInfo", allBaseInfo);
            startActivity(intent);
        } else {
            MessageUtils.showMsgDialogClick(oThis, "获取参数失败,是否重新获取", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
    }
    @OnClick({R.id.rl_pregnant_base_info,R.id.rl_pregnant_household_info,
            R.id.rl_husband_base_info,R.id.rl_husband_household_info,R.id.rl_check_base_info,
            R.id.rl_hospital,R.id.btn_upload_archives})
    public void onClick(View view){
        Intent intent ;
        switch (view.getId()){
            case R.id.rl_pregnant_base_info://孕妇基本信息

                intent = new Intent(oThis,PregnantWomanBasicActivity.class);
                startNewAct(intent);

                break;
            case R.id.rl_pregnant_household_info://孕妇现住址基本信息

                intent = new Intent(oThis,PregnantWomanHouseIdActivity.class);
                startNewAct(intent);

                break;
            case R.id.rl_husband_base_info://配偶基本信息

                intent = new Intent(oThis,HusbandBasicActivity.class);
                startNewAct(intent);

                break;
            case R.id.rl_husband_household_info://配偶现住址基本信息

                break;
            case R.id.rl_check_base_info:
                intent = new Intent(oThis,CheckBasicActivity.class);
                startNewAct(intent);

                break;
            case R.id.rl_hospital:
                break;
            case R.id.btn_upload_archives://提交档案申请
                submitArchivesReq(URLUtils.HEALTH_CARD_APPLY);
                break;
        }
    }
    /**
     * Builds the apply request. It fills the examining unit code and name from the stored wphDzxx,
     * clears the ten recuperation and life address fields on the draft, serializes the draft into
     * "json", and adds hospitalID, idCardNo, gravidaID, dqdm and jgbm as separate form fields.
     */
    private void submitArchivesReq(String url){
        openProDialog("");
        WphDzxx wphDzxx = JSON.parseObject(sp.getString("wphDzxx","{}"),WphDzxx.class);
        gravidaSqjk.setJcdwdm(wphDzxx.getJgbm());
        gravidaSqjk.setJcdwmc(wphDzxx.getJgmc());
        Map<String,String> map = new HashMap<>();
        // Concatenating with "" turns the numeric ids into strings so they fit the String map.
        map.put("hospitalID",""+ MyApplication.getInstance().getUser_2().getHospitalID());
        map.put("idCardNo",gravidaSqjk.getZjhm());
        map.put("gravidaID",""+MyApplication.getInstance().getUser_2().getId());
        // These setters run before JSON.toJSONString below, so the serialized json carries none of
        // these address values.
        gravidaSqjk.setRecuperationCommunity(null);
        gravidaSqjk.setRecuperationStreet(null);
        gravidaSqjk.setRecuperationDistrict(null);
        gravidaSqjk.setRecuperationCity(null);
        gravidaSqjk.setRecuperationAddress(null);
        gravidaSqjk.setLifeCommunity(null);
        gravidaSqjk.setLifeStreet(null);
        gravidaSqjk.setLifeDistrict(null);
        gravidaSqjk.setLifeCity(null);
        gravidaSqjk.setLifeAddress(null);
        map.put("json", JSON.toJSONString(gravidaSqjk));
        map.put("dqdm",JSON.parseObject(sp.getString("wphDzxx","{}"),WphDzxx.class).getDqdm());
        map.put("jgbm",JSON.parseObject(sp.getString("wphDzxx","{}"),WphDzxx.class).getJgbm());
        new SubmitArchivesTask(map, url).execute();
    }

    /*
     * 获取参数
     */
    private void req(String url) {
        // "type" set to "0" is the only parameter sent with the base-info request.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                // The dialog is closed before the result is checked, so it also closes when result
                // is null.
                closeProDialog();
                super.onPostExecute(result);
                if (result!=null) {
                    // A success value of 0 marks a good response. Any other value shows the
                    // server's "err" text as a toast.
                    if (result.getInteger("success")==0) {

                        List<AllBaseInfo> list = JSON.parseArray(result.getString("data"),AllBaseInfo.class);
                        // An empty list leaves allBaseInfo null, so a later row click offers the
                        // retry dialog.
                        if(!list.isEmpty()){
                            allBaseInfo = list.get(0);
                        }

                    }else{
                        ToastUtils.showToast(oThis,result.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis,"服务器连接失败！");

                }
            }
        }.execute();
    }
    /**
     * Handles the response to the apply request. On success it confirms that the card is under
     * review, replaces the stored user, drops the draft and opens MainActivity; otherwise it shows
     * the server's error.
     */
    private class SubmitArchivesTask extends BaseAsyncTask {

        public SubmitArchivesTask(Map<String, String> map, String url) {
            super(map, url);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // With a null result, only the dialog is closed at the end. No message is shown, and
            // super.onPostExecute is not called.
            if (result!=null) {
                if (result.getInteger("success")==0) {
                    MessageUtils.showToast(oThis, "提交成功，保健卡审核中");
                    String data = result.getString("data");
                    // Only the first Gravida in the returned data is used, and it replaces the
                    // stored "user" JSON.
                    List<Gravida> lsit = JSONObject.parseArray(data, Gravida.class);
                    Gravida gravida = lsit.get(0);
                    sp.edit().putString("user",JSONObject.toJSONString(gravida)).commit();
                    // Once the draft is removed, a later onResume parses "{}" and the form starts
                    // from an empty application.
                    sp.edit().remove("gravidaSqjk").commit();
                    // Opens MainActivity. This activity itself is not finished here.
                    startActivity(new Intent(oThis,MainActivity.class));
                } else {
                    Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }
            // Runs on every path, closing the dialog that submitArchivesReq opened.
            closeProDialog();
        }

    }

}
