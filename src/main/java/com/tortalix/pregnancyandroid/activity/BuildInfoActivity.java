/*
 * Edits the organization, build date, doctor, hospital, post-pregnancy contact and insurance type
 * of an MCHead passed in the launching Intent, and saves them to the server. init fills the views
 * from that extra. onClick either finishes, runs saveData, or opens one of two wheel-picker popups
 * that share myPopupWindow. saveData checks the form, copies the edits onto a clone of the held
 * record and hands it to reqSave, which posts it as JSON, stores the server's copy, broadcasts it
 * on the event bus and closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;
import com.tortalix.pregnancyandroid.view.WheelViewStringArray;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.et_build_institution)
    EditText etBuildInstitution;
    @InjectView(R.id.tv_build_date)
    TextView tvBuildDate;
    @InjectView(R.id.et_doctor_mobile)
    EditText etDoctorMobile;
    @InjectView(R.id.et_hospital)
    EditText etHospital;
    @InjectView(R.id.et_after_preg_address)
    EditText etAfterPregAddress;
    @InjectView(R.id.et_after_preg_mobile)
    EditText etAfterPregMobile;
    @InjectView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    /**
     * Stays null when the Intent has no "mcHead" extra, and then saveData refuses to save; after a
     * successful save it holds the server's record.
     */
    private MCHead mcHead;
    /**
     * Shared by both pickers, so opening either one first dismisses any popup still showing.
     */
    private MyPopupWindow myPopupWindow = null;

    /**
     * Labels offered by the insurance wheel; the chosen label is saved verbatim as the insurance
     * type.
     */
    String[] insuranceTypes = {"自费", "医疗保险", "公费医疗", "生育保险", "新农合", "商业保险"};


    @Override
    protected int layoutResId() {
        return R.layout.activity_build_info;
    }

    /**
     * Sets the action-bar texts, then copies each MCHead field into its view, turning null or
     * empty values into an empty string.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionRight.setText("保存");
        tvActionTitle.setText("建册单位信息");

        mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");
        if (mcHead != null) {
            etBuildInstitution.setText(TextUtils.isEmpty(mcHead.getOrganization()) ? "" : mcHead.getOrganization());
            // Shows only the first ten characters of the stored date, the MyTimeUtil.yyyy_MM_dd
            // form that saveData parses back.
            tvBuildDate.setText(TextUtils.isEmpty(mcHead.getBuildDate()) ? "" : mcHead.getBuildDate().substring(0, 10));
            etDoctorMobile.setText(TextUtils.isEmpty(mcHead.getDoctor()) ? "" : mcHead.getDoctor());
            etHospital.setText(TextUtils.isEmpty(mcHead.getHospitalName()) ? "" : mcHead.getHospitalName());
            etAfterPregAddress.setText(TextUtils.isEmpty(mcHead.getMaAfterPregnancyAddress()) ? "" : mcHead.getMaAfterPregnancyAddress());
            etAfterPregMobile.setText(TextUtils.isEmpty(mcHead.getMaAfterPregnancyPhone()) ? "" : mcHead.getMaAfterPregnancyPhone());
            tvInsuranceType.setText(TextUtils.isEmpty(mcHead.getMaInsuranceType()) ? "" : mcHead.getMaInsuranceType());
        }
    }

    /**
     * The injector sends every click here; the switch picks the action by view ID and ignores any
     * other ID.
     */
    @OnClick({R.id.ll_action_left, R.id.tv_action_right, R.id.rl_build_date, R.id.rl_insurance_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_action_left:
                finish();
                break;
            case R.id.tv_action_right:
                saveData();
                break;
            case R.id.rl_build_date:
                showTimeSelect(tvBuildDate);
                break;
            case R.id.rl_insurance_type:
                showYiBaoType(view);
                break;
        }
    }

    private void saveData() {
        // Blocks saving only when all seven fields are empty; one filled field is enough to
        // continue.
        if (TextUtils.isEmpty(etBuildInstitution.getText().toString()) && TextUtils.isEmpty(etDoctorMobile.getText().toString()) && TextUtils.isEmpty(etHospital.getText().toString()) && TextUtils.isEmpty(etAfterPregAddress.getText().toString()) && TextUtils.isEmpty(etAfterPregMobile.getText().toString()) && TextUtils.isEmpty(tvInsuranceType.getText().toString()) && TextUtils.isEmpty(tvBuildDate.getText().toString())) {
            MessageUtils.showMsgDialogClick(oThis, "", "未输入任何信息不能保存", null);
        } else {
            // The entered day parses to midnight, so today's date is not after the current instant
            // and passes, while any later day shows the toast and stops the save.
            if (!TextUtils.isEmpty(tvBuildDate.getText().toString()) && MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, tvBuildDate.getText().toString()).after(new Date())) {
                Toast.makeText(oThis, "建册日期不能在今天之后", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    if (this.mcHead == null) {
                        Toast.makeText(oThis, "未获取到建册信息，无法保存", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Edits go into the clone, so mcHead keeps its loaded values if the request
                    // fails; only reqSave's success path replaces it.
                    MCHead m = this.mcHead.clone();
                    m.setOrganization(etBuildInstitution.getText().toString());
                    m.setDoctor(etDoctorMobile.getText().toString());
                    m.setHospitalName(etHospital.getText().toString());
                    m.setMaAfterPregnancyAddress(etAfterPregAddress.getText().toString());
                    m.setMaAfterPregnancyPhone(etAfterPregMobile.getText().toString());
                    m.setMaInsuranceType(tvInsuranceType.getText().toString());

                    // An empty date is sent as an empty string; otherwise the day is reparsed and
                    // rewritten in the MyTimeUtil.yyyy_MM_dd_HH_mm_ss pattern.
                    if (TextUtils.isEmpty(tvBuildDate.getText().toString())) {
                        m.setBuildDate("");
                    } else {
                        m.setBuildDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, tvBuildDate.getText().toString())));
                    }
                    // Opened just before sending and closed in reqSave's onPostExecute whatever
                    // the reply; a clone failure below skips both.
                    openProDialog("");
                    reqSave(m, URLUtils.URL_HC_SAVE_HEAD);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * 选择时间
     */
    private void showTimeSelect(final TextView view) {
        if (myPopupWindow != null && myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }
        // The wheel writes the date into the view each time scrolling stops, so the view already
        // holds the choice when the sure button is pressed.
        MyWheelView wheelView = new MyWheelView(BuildInfoActivity.this, new MyWheelView.CallBack() {
            @Override
            public void onScrollFinished(Date date) {
                view.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date));
            }
        });


        // Anchored to the date view; cancel dismisses the popup and clears the date, while the
        // sure button only dismisses.
        myPopupWindow = new MyPopupWindow(this, view, wheelView.getView(), new MyPopupWindow.BackListenImpl() {

            @Override
            public void Cancle() {
                myPopupWindow.dismiss();
                view.setText("");
            }

            @Override
            public void BtnSure() {
                myPopupWindow.dismiss();
            }
        });
    }

    private void showYiBaoType(View view) {

        if (myPopupWindow != null && myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }

        // The wheel writes each chosen label straight into tvInsuranceType; the popup below is
        // anchored to the tapped row.
        WheelViewStringArray wv = new WheelViewStringArray(oThis, insuranceTypes, new WheelViewStringArray.BackDateImpl() {
            @Override
            public void BackDateStr(String text) {
                tvInsuranceType.setText(text);
            }
        });

        myPopupWindow = new MyPopupWindow(oThis, view, wv.getView(), new MyPopupWindow.BackListenImpl() {
            @Override
            public void Cancle() {
                myPopupWindow.dismiss();
                // Cancelling clears the insurance type, including one chosen before this popup
                // opened.
                tvInsuranceType.setText("");
            }

            @Override
            public void BtnSure() {
                myPopupWindow.dismiss();
            }
        });

    }

    void reqSave(MCHead mcHead, final String url) {
        Map<String, String> map = new HashMap<>();

        // The whole record travels as one "cardJson" form value.
        map.put("cardJson", JSON.toJSONString(mcHead));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // Closed first, so the dialog goes away on success, server error and connection
                // failure alike.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    // A success value of 0 means saved; any other value shows the server's "err"
                    // text and keeps the screen open.
                    if (jsonObject.getInteger("success") == 0) {
                        // "data" is parsed as a list of HCResp, and only its first entry is used.
                        List<HCResp> l1 = JSON.parseArray(jsonObject.getString("data"), HCResp.class);
                        HCResp hcResp = l1.get(0);

                        BuildInfoActivity.this.mcHead = hcResp.getBasic();
                        // Passes the whole HCResp to bus subscribers of this event name before the
                        // activity finishes.
                        BusProvider.getBus().post(new BusEvent("ON_HCRESP_UPDATE", hcResp));
                        Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null reply counts as a failed connection, and no retry is made.
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
