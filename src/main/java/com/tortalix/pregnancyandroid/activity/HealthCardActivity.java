/*
 * Shows the current gravida's health card record for display. initView sets the title and card
 * number, then req opens a progress dialog and starts CommentListTask with the gravida id,
 * hospital id and card number as parameters for URL_INQUIRY_HEALTH_CARD. The task's onPostExecute
 * takes the first record from the reply's data array, stores it in mHealthCarddMessage, and calls
 * seteMessage to copy its values into the bound TextViews. An empty, unparsable or failed reply
 * shows a message instead. Leaving the screen through finish opens MainActivity first.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.HealthCardMessage;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthCardActivity extends BaseActivity {

    /**
     * Each field is package-private and carries its id so that HealthCardActivity$$ViewInjector,
     * in the same package, can assign it directly. Renaming a field or an id means changing both
     * classes.
     */
    @InjectView(R.id.tv_health_card_no)
    TextView tvHealthCardNo;
    @InjectView(R.id.tv_gravida_name)
    TextView tvGravidaName;
    @InjectView(R.id.tv_gravida_birthday)
    TextView tvGravidaBirthday;
    @InjectView(R.id.tv_gravida_moblie)
    TextView tvGravidaMoblie;
    @InjectView(R.id.tv_gravida_work_unit)
    TextView tvGravidaWorkUnit;
    @InjectView(R.id.tv_gravida_work_unit_tel)
    TextView tvGravidaWorkUnitTel;
    @InjectView(R.id.tv_gravida_id_type)
    TextView tvGravidaIdType;
    @InjectView(R.id.tv_gravida_id_no)
    TextView tvGravidaIdNo;
    @InjectView(R.id.tv_gravida_nationality)
    TextView tvGravidaNationality;
    @InjectView(R.id.tv_gravida_zu)
    TextView tvGravidaZu;
    @InjectView(R.id.tv_gravida_marital_status)
    TextView tvGravidaMaritalStatus;
    @InjectView(R.id.tv_gravida_edu_degree)
    TextView tvGravidaEduDegree;
    @InjectView(R.id.tv_gravida_job)
    TextView tvGravidaJob;
    @InjectView(R.id.tv_gravida_household_city)
    TextView tvGravidaHouseholdCity;
    @InjectView(R.id.tv_gravida_household_type)
    TextView tvGravidaHouseholdType;
    @InjectView(R.id.tv_gravida_household_belong)
    TextView tvGravidaHouseholdBelong;
    @InjectView(R.id.tv_gravida_live_address)
    TextView tvGravidaLiveAddress;
    @InjectView(R.id.tv_gravida_rest_address)
    TextView tvGravidaRestAddress;
    @InjectView(R.id.tv_husband_name)
    TextView tvHusbandName;
    @InjectView(R.id.tv_husband_birthday)
    TextView tvHusbandBirthday;
    @InjectView(R.id.tv_husband_moblie)
    TextView tvHusbandMoblie;
    @InjectView(R.id.tv_husband_work_unit)
    TextView tvHusbandWorkUnit;
    @InjectView(R.id.tv_husband_work_unit_tel)
    TextView tvHusbandWorkUnitTel;
    @InjectView(R.id.tv_husband_id_type)
    TextView tvHusbandIdType;
    @InjectView(R.id.tv_husband_id_no)
    TextView tvHusbandIdNo;
    @InjectView(R.id.tv_husband_nationality)
    TextView tvHusbandNationality;
    @InjectView(R.id.tv_husband_zu)
    TextView tvHusbandZu;
    @InjectView(R.id.tv_husband_marital_status)
    TextView tvHusbandMaritalStatus;
    @InjectView(R.id.tv_husband_edu_degree)
    TextView tvHusbandEduDegree;
    @InjectView(R.id.tv_husband_job)
    TextView tvHusbandJob;
    @InjectView(R.id.tv_husband_household_city)
    TextView tvHusbandHouseholdCity;
    @InjectView(R.id.tv_husband_household_type)
    TextView tvHusbandHouseholdType;
    @InjectView(R.id.tv_husband_household_belong)
    TextView tvHusbandHouseholdBelong;
    @InjectView(R.id.tv_husband_live_address)
    TextView tvHusbandLiveAddress;
    @InjectView(R.id.tv_last_menstrual)
    TextView tvLastMenstrual;
    @InjectView(R.id.tv_menstrual_cycle)
    TextView tvMenstrualCycle;
    @InjectView(R.id.tv_due_date)
    TextView tvDueDate;
    @InjectView(R.id.tv_first_pregnancy_test_week)
    TextView tvFirstPregnancyTestWeek;
    @InjectView(R.id.tv_menarche)
    TextView tvMenarche;
    @InjectView(R.id.tv_pregnancy_count)
    TextView tvPregnancyCount;
    @InjectView(R.id.tv_pregnancy_early_status)
    TextView tvPregnancyEarlyStatus;
    @InjectView(R.id.tv_abnormal_pregnancy_history)
    TextView tvAbnormalPregnancyHistory;

    /**
     * Header views. Of these, only llActionLeft and ivActionLeft receive clicks.
     */
    @InjectView(R.id.iv_action_left)
    ImageView ivActionLeft;
    @InjectView(R.id.tv_action_left)
    TextView tvActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.iv_action_right)
    ImageView ivActionRight;
    @InjectView(R.id.ll_action_right)
    LinearLayout llActionRight;


    /**
     * Layout resource for this screen. It must contain every id bound above, since each binding is
     * required.
     */
    @Override
    protected int layoutResId() {
        return R.layout.activity_health_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

    }

    /**
     * The injector binds this to the back container. finish is overridden below, so this goes to
     * MainActivity rather than only closing the screen.
     */
    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        this.finish();
    }

    /**
     * Bound to the left icon's click. Taps on the icon are handled here and do not reach
     * onClickBack.
     */
    @OnClick(R.id.iv_action_left)
    public void onClick() {
    }

    /**
     * The first two writes need the views to be bound already. The card number comes from
     * application.getUser_2() before the request starts, so it is shown even if the request fails.
     */
    @Override
    public void initView() {
        super.initView();
        tvActionTitle.setText("保健卡信息");
        tvHealthCardNo.setText(application.getUser_2().getHealthCardIdNo());

        String url = URLUtils.URL_INQUIRY_HEALTH_CARD;
        req(url);
    }

    /**
     * All parameters are sent as strings; the numeric ids become text by string concatenation, so
     * an id of 42 is sent as "42". The dialog opened here is closed only in
     * CommentListTask.onPostExecute.
     */
    private void req(String url) {
        openProDialog("");
        Map<String, String> map = new HashMap<String, String>();
        Gravida gravida = application.getUser_2();
        map.put("gravidaID", gravida.getId() + "");
        map.put("hospitalID", gravida.getInternalHospitalID() + "");
        map.put("idCardNo", gravida.getHealthCardIdNo());
        new CommentListTask(map, url).execute();
    }


    /**
     * Holds the first record of the last successful reply. seteMessage reads it and needs it
     * non-null, which holds because seteMessage is only called right after this field is assigned.
     */
    private HealthCardMessage mHealthCarddMessage;

    /**
     * An inner, non-static class, so its callback can reach the activity's views, oThis and the
     * dialog helpers. It passes map and url unchanged to BaseAsyncTask.
     */
    private class CommentListTask extends BaseAsyncTask {
        public CommentListTask(Map<String, String> map, String url) {
            super(map, url);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // A null reply skips all parsing and messages; only the dialog is closed.
            if (jsonObject != null) {
                int success = jsonObject.getInteger("success");
                // Any other success value shows a short toast instead of a dialog.
                if (success == 0) {//没有异常
                    try {
                        String str = jsonObject.getString("data");
                        // data holds a JSON array as a string. parseArray maps each element onto
                        // HealthCardMessage, and the catch below turns a malformed array into the
                        // same failure dialog as an empty one.
                        List<HealthCardMessage> HealthCardMessages = JSON.parseArray(str, HealthCardMessage.class);
                        if (HealthCardMessages != null && HealthCardMessages.size() > 0) {
                            // Only the first record is used; any later ones are ignored.
                            mHealthCarddMessage = HealthCardMessages.get(0);
                            seteMessage();
                        } else {
                            MessageUtils.showMsgDialog(oThis, "获取保健卡信息失败！");
                        }
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                        MessageUtils.showMsgDialog(oThis, "获取保健卡信息失败！");
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // The parent callback runs only for non-null replies, after this screen's own
                // handling.
                super.onPostExecute(jsonObject);
            }
            // This sits outside the null check, so the dialog opened in req is dismissed on every
            // path, a null reply included.
            closeProDialog();
        }

    }

    /**
     * Copies mHealthCarddMessage's getters into the matching views one by one. It must run after
     * injection and after the field is set, on the thread that owns the views.
     */
    public void seteMessage() {
        tvGravidaName.setText(mHealthCarddMessage.getName());
        tvGravidaBirthday.setText(mHealthCarddMessage.getBirthday());
        tvGravidaMoblie.setText(mHealthCarddMessage.getPhone());
        tvGravidaWorkUnit.setText(mHealthCarddMessage.getWorkUnit());
        tvGravidaWorkUnitTel.setText(mHealthCarddMessage.getUnitTel());
        tvGravidaIdType.setText(mHealthCarddMessage.getCardTypeName());
        tvGravidaIdNo.setText(mHealthCarddMessage.getHealthCardIdNo());
        tvGravidaNationality.setText(mHealthCarddMessage.getCountryName());
        tvGravidaZu.setText(mHealthCarddMessage.getNationName());
        tvGravidaMaritalStatus.setText(mHealthCarddMessage.getMate());
        tvGravidaEduDegree.setText(mHealthCarddMessage.getDegreeName());
        tvGravidaJob.setText(mHealthCarddMessage.getProfessionName());
        tvGravidaHouseholdCity.setText(mHealthCarddMessage.getHjApanageName());
        tvGravidaHouseholdType.setText(mHealthCarddMessage.getHjTypeName());
        tvGravidaHouseholdBelong.setText(mHealthCarddMessage.getHkRegionName());
        tvGravidaLiveAddress.setText(mHealthCarddMessage.getXzAddr());
        tvGravidaRestAddress.setText(mHealthCarddMessage.getXyaddr());
        tvHusbandName.setText(mHealthCarddMessage.getHname());
        tvHusbandBirthday.setText(mHealthCarddMessage.getHbirthday());
        tvHusbandMoblie.setText(mHealthCarddMessage.getHphone());
        tvHusbandWorkUnit.setText(mHealthCarddMessage.getHworkUnit());
        tvHusbandWorkUnitTel.setText(mHealthCarddMessage.getHunitTel());
        tvHusbandIdType.setText(mHealthCarddMessage.getHcardTypeName());
        tvHusbandNationality.setText(mHealthCarddMessage.getHcountryName());
        tvHusbandZu.setText(mHealthCarddMessage.getHnationName());
        tvHusbandEduDegree.setText(mHealthCarddMessage.getHdegreeName());
        tvHusbandJob.setText(mHealthCarddMessage.getHprofessionName());
        tvHusbandHouseholdCity.setText(mHealthCarddMessage.getHhjApanageName());
        tvHusbandHouseholdType.setText(mHealthCarddMessage.getHhjTypeName());
        tvHusbandHouseholdBelong.setText(mHealthCarddMessage.getHhkRegionName());
        tvHusbandLiveAddress.setText(mHealthCarddMessage.getHxzAddr());
        tvLastMenstrual.setText(mHealthCarddMessage.getLastMenses());
        tvMenstrualCycle.setText(mHealthCarddMessage.getYjWeek());
        tvDueDate.setText("");
        tvFirstPregnancyTestWeek.setText(mHealthCarddMessage.getCzYzWeek());
        tvMenarche.setText(mHealthCarddMessage.getCcAge());
        tvPregnancyCount.setText(mHealthCarddMessage.getYcNum());
        tvPregnancyEarlyStatus.setText(mHealthCarddMessage.getYzqqksName());
        tvAbnormalPregnancyHistory.setText(mHealthCarddMessage.getYcycsName());
    }

    /**
     * Every finish, whether from onClickBack or elsewhere, first starts MainActivity and then
     * closes this screen, so leaving the health card lands on MainActivity.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        super.finish();
    }

}
