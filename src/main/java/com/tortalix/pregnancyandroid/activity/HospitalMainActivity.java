/*
 * Drives the card-binding screen for a logged-in user. Each time the screen starts, initInfo reads
 * the current user from MyApplication. It shows the bound-card panel when a patient ID exists and
 * the query form otherwise, masking the phone and ID numbers. The bind button sends the phone and
 * typed name through req, and a non-empty card list opens TiecardActivity. cjyy is reloaded from
 * the yymc preference on every resume, and picking a hospital returns through request code 100.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.PatientCard;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalMainActivity extends BaseActivity {


    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;

    @InjectView(R.id.cjyy)
    TextView cjyy;
    /**
     * The pairs jzxx/userinfo and ylxx/cxinfo are switched together wherever visibility changes,
     * with one pair visible and the other gone.
     */
    @InjectView(R.id.jzxx)
    TextView jzxx;  //就诊信息


    @InjectView(R.id.ylxx)
    TextView ylxx; // 医疗信息

    @InjectView(R.id.userinfo)
    ScrollView userinfo;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.sjh)
    TextView sjh;

    @InjectView(R.id.sfzh)
    TextView sfzh;

    @InjectView(R.id.blh)
    TextView blh;

    @InjectView(R.id.bdlx)
    TextView bdlx;

    @InjectView(R.id.kh)
    TextView kh;

    @InjectView(R.id.savebutton)
    Button savebutton;

    @InjectView(R.id.cxinfo)
    ScrollView cxinfo;

    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.xm)
    EditText xm;
    @InjectView(R.id.savebtn)
    Button savebtn;


    @Override
    protected int layoutResId() {
        return R.layout.hospitalmain;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("绑卡");

    }

    /**
     * initInfo runs in onStart rather than in init, so returning from another screen re-reads the
     * current user.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initInfo();
    }

    private void initInfo() {
        if (MyApplication.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getHospitalName())) {
                cjyy.setText(MyApplication.getInstance().getUser_2().getHospitalName());
            }
            String mulg = MyApplication.getInstance().getUser_2().getMobile();
            // The mobile number must have at least 11 characters. For example, 13812345678 keeps
            // 138 and 5678 and shows as 138****5678 in both sjh and phone.
            String firsts = mulg.substring(0, 3);
            String Last = mulg.substring(7, 11);

            sjh.setText(firsts + "****" + Last);
            phone.setText(firsts + "****" + Last);

            // A non-null patient ID, even an empty one, selects the bound-card panel. name and xm
            // both get the patient name.
            if (MyApplication.getInstance().getUser_2().getPatientID() != null) {
                jzxx.setVisibility(View.VISIBLE);
                userinfo.setVisibility(View.VISIBLE);
                ylxx.setVisibility(View.GONE);
                cxinfo.setVisibility(View.GONE);

                name.setText(MyApplication.getInstance().getUser_2().getPatientName());

                xm.setText(MyApplication.getInstance().getUser_2().getPatientName());
                String sf = MyApplication.getInstance().getUser_2().getPatientIdno();
                if (sf != null && !sf.equals("")) {
                    // Needs at least 4 characters. Keeps the first four and the last two
                    // characters: 123456789012345678 shows as 1234************78.
                    String first = sf.substring(0, 4);
                    String last2 = sf.substring(sf.length() - 2);
                    sfzh.setText(first + "************" + last2);
                }
                //就诊卡好
                if (MyApplication.getInstance().getUser_2().getMedicalNo() != null && !MyApplication.getInstance().getUser_2().getMedicalNo().equals("")) {
                    // Medical number, card type and card number are each set only when non-empty,
                    // so an empty value leaves the view's existing text.
                    blh.setText(MyApplication.getInstance().getUser_2().getMedicalNo());
                }
                //卡类型
                if (MyApplication.getInstance().getUser_2().getCardTypeDis() != null && !MyApplication.getInstance().getUser_2().getCardTypeDis().equals("")) {
                    bdlx.setText(MyApplication.getInstance().getUser_2().getCardTypeDis());
                }
                //卡号
                if (MyApplication.getInstance().getUser_2().getCardNo() != null && !MyApplication.getInstance().getUser_2().getCardNo().equals("")) {
                    kh.setText(MyApplication.getInstance().getUser_2().getCardNo());
                }
            } else {
                // Without a patient ID the query form is shown, prefilled with the account name
                // rather than a patient name.
                jzxx.setVisibility(View.GONE);
                userinfo.setVisibility(View.GONE);
                ylxx.setVisibility(View.VISIBLE);
                cxinfo.setVisibility(View.VISIBLE);
                xm.setText(MyApplication.getInstance().getUser_2().getName());
            }
        }
    }


    /**
     * 返回上一页
     */
    @OnClick(R.id.ll_action_left)
    void onClickBack() {

        oThis.finish();
        AnimUtils.inRightOutleft(oThis);
    }


    //医院选择
    @OnClick(R.id.cjyy)
    void onClickHospital() {
        Intent intent = new Intent(oThis, HospitalActivity.class);
        // Request code 100 is the one onActivityResult reacts to. The cjyy text itself is
        // refreshed from the yymc preference in onResume, not from the result intent.
        startActivityForResult(intent, 100);
        AnimUtils.inRightOutleft(oThis);
    }


    //重新绑定
    @OnClick(R.id.savebutton)
    void onClickRebind() {
        // Only visibility changes and no user data is cleared. Restarting the screen shows the
        // bound panel again if the patient ID is still set.
        jzxx.setVisibility(View.GONE);
        userinfo.setVisibility(View.GONE);
        ylxx.setVisibility(View.VISIBLE);
        cxinfo.setVisibility(View.VISIBLE);
    }

    //绑定就诊卡
    @OnClick(R.id.savebtn)

    void onClickBind() {
        if (StringUtil.isEmpty(xm.getText().toString())) {
            MessageUtils.showMsgToastCenter(oThis, "请输入姓名");
        } else {
            openProDialog("查询中。。。");
            // The progress dialog opened here is closed in the task's onPostExecute. The hospital
            // host comes from the visiturl preference, and idNo is sent empty, so only phone and
            // name carry values.
            req(PreferencesUtils.getString(oThis, "visiturl"), MyApplication.getInstance().getUser_2().getMobile(), xm.getText().toString(), "", URLUtils.URLPATIENTCARDS);
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the first back event is handled here; auto-repeat events from a held key go to the
        // base class, so finish and the animation run once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            oThis.finish();
            AnimUtils.inRightOutleft(oThis);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;

    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onStart, so this replaces any hospital name initInfo set from the user.
        // If yymc is unset, the field is emptied.
        cjyy.setText(PreferencesUtils.getString(oThis, "yymc", ""));
    }


    /**
     * Sends the four values as request parameters to url on a background task. In onPostExecute it
     * opens TiecardActivity when success is 0 and cards are returned. Any other success value
     * shows the server's err text, and a null result reports a connection failure.
     */
    void req(String hospitalHost, String mobile, String name, String idNo, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("hospitalHost", hospitalHost);
        map.put("mobile", mobile);
        map.put("name", name);
        map.put("idNo", idNo);

        BaseAsyncTask task = new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject object) {
                // Closed first so the dialog goes away on every outcome, including the null and
                // error branches.
                closeProDialog();
                super.onPostExecute(object);
                if (object != null) {
                    if (object.getInteger("success") == 0) {
                        List<PatientCard> patientCards = JSON.parseArray(object.getString("data"), PatientCard.class);
                        // An empty card list ends silently: no screen opens and no message is
                        // shown.
                        if (patientCards.size() > 0) {
                            Intent intent = new Intent(oThis, TiecardActivity.class);
                            Bundle bundle = new Bundle();
                            // TiecardActivity gets the unmasked phone, the typed name and the
                            // parsed cards under the keys sjh, xm and patientCards.
                            bundle.putString("sjh", MyApplication.getInstance().getUser_2().getMobile());
                            bundle.putString("xm", xm.getText().toString());
                            bundle.putSerializable("patientCards", (Serializable) patientCards);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            AnimUtils.inRightOutleft(oThis);
                        }

                    } else {

                        Toast.makeText(oThis, object.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the panels unchanged. Either way onResume, which follows this
        // callback, still reloads cjyy from preferences.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    jzxx.setVisibility(View.GONE);
                    userinfo.setVisibility(View.GONE);
                    ylxx.setVisibility(View.VISIBLE);
                    cxinfo.setVisibility(View.VISIBLE);
                    // After a hospital is picked, the form switches back to the query view.
                break;
                default:
                break;
            }
        }
    }
}
