/*
 * Lets the signed-in user bind a patient card. init fills the form from intent extras and the user
 * record, then either applies the only card or shows a full-screen list to pick one, and
 * onClickItem copies the chosen card into the fields. The code button validates sjh, starts a
 * one-second countdown drawn by handler, and hands a code request to ThreadPoolUtils. Save checks
 * the code and posts the user record, merged with hospital preferences and the card, through
 * another task. Both tasks report back through myHandler with a what code, and on the main thread
 * the progress dialog is closed and the result shown.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.PatientCardAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.PatientCard;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.HTTPGetTool;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.ThreadPoolUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑卡页面
 ***/
public class TiecardActivity extends BaseActivity {

    /**
     * Cards passed in by the caller. init needs at least one card, and the picker's adapter shows
     * this same list.
     */
    private List<PatientCard> patientCards;

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.sjh)
    TextView sjh;
    @InjectView(R.id.sfzh)
    TextView sfzh;
    @InjectView(R.id.blh)
    TextView blh;
    @InjectView(R.id.klx)
    TextView klx;
    @InjectView(R.id.kh)
    TextView kh;
    @InjectView(R.id.zjjz)
    TextView zjjz;
    @InjectView(R.id.yzm)
    EditText yzm;
    @InjectView(R.id.yzmhq)
    TextView yzmhq;
    @InjectView(R.id.savebutton)
    Button saveButton;
    private PatientCardAdapter adapter;
    private TextView menuTitle_alert;
    private ImageView leftMenu_alert;
    private ImageView rightIvMenu_alert;
    private TextView menuRight_alert;
    AlertDialog alert_brlist;
    private ListView listView;
    /**
     * Set by onClickItem to "1", "2", "3" or "5", matching the type text shown in klx.
     */
    private String cardtype = "";// 卡号类型
    /**
     * Filled from the chosen card's getLxdz and sent as the record's address.
     */
    private String lxdz = "";// 联系地址

    /**
     * Patient id of the chosen card; it stays 0 until onClickItem runs.
     */
    private int patid;
    // 按时间做减法来完成此功能

    private Timer timer;

    /**
     * Each timer tick sends the current value to handler and then decrements it, so the label
     * shows 60 down to 1 before 0 resets the button.
     */
    private int count = 60; // 重新获取验证码倒计时秒数

    // 响应消息
    private static final int WHAT_DID_SEND_FAIL=2;// 获取验证码失败

    @Override
    protected int layoutResId() {
        return R.layout.tiecard;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("绑卡");
        // The name comes from the "xm" extra, the mobile from the user record and the cards from
        // the "patientCards" extra; on this path sfzh is left for onClickItem to fill.
        if (getIntent() != null) {
            name.setText(getIntent().getStringExtra("xm"));
            sjh.setText(MyApplication.getInstance().getUser_2().getMobile());
            patientCards = (List<PatientCard>) getIntent().getSerializableExtra("patientCards");
        } else {
            name.setText(MyApplication.getInstance().getUser_2().getName());
            sjh.setText(MyApplication.getInstance().getUser_2().getMobile());
            sfzh.setText(MyApplication.getInstance().getUser_2().getIdNo());
        }
        closeProDialog();
        // 多张卡时弹出选择列表
        if (patientCards.size() > 1) {
            // A list dialog still on screen is dismissed first, so a second one is not stacked
            // over it.
            if (alert_brlist != null && alert_brlist.isShowing()) {
                alert_brlist.dismiss();
            }
            initBrListDialog();
            adapter.notifyDataSetChanged();
        } else {
            // With a single card there is nothing to choose, so it is applied at once.
            onClickItem(patientCards.get(0));
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        // Closes the screen and plays the AnimUtils transition.
        oThis.finish();
        AnimUtils.inRightOutleft(oThis);
    }

    @OnClick(R.id.yzmhq)
    void onClickGet() {
        int ecolor = Color.RED;// 这里改颜色
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);

        String estring;
        // An empty sjh gets the "please enter" error and a malformed one gets the format error.
        // Only a valid number starts the countdown and the request.
        if (StringUtil.isEmpty(sjh.getText().toString().trim())) {
            estring = "请输入手机号";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            // The span paints the whole error text red, and setError shows that text on the field.
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            sjh.setError(ssbuilder);
        } else if (!StringUtil.isMobile(sjh.getText().toString().trim())) {
            estring = "请输入正确的手机号";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            sjh.setError(ssbuilder);
        } else {
            // The count is reset to 60 on each valid tap. The button is disabled, so it cannot
            // start a second countdown until the count reaches 0.
            count = 60;
            yzmhq.setEnabled(false);
            yzmhq.setTextColor(Color.parseColor("#949494"));
            timer = new Timer();
            // There is no delay and the period is 1000 ms. The first tick sends 60 at once, the
            // next sends 59 a second later, and the 61st sends 0. Ticks run on the Timer's own
            // thread, which is why they go through handler to touch views.
            timer.schedule(new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(count--);
                }
            }, 0, 1000);
            // The progress dialog stays open until myHandler receives the task's reply.
            openProDialog("短信发送中");
            ThreadPoolUtils.execute(new SendMessage());
        }
    }

    @OnClick(R.id.savebutton)
    void onClickSubmit() {
        // Only the verification code is checked here; the other fields were filled from the chosen
        // card.
        if (checkRequires()) {
            openProDialog("绑卡中。。。");
            ThreadPoolUtils.execute(new SureTied());
        }
    }

    /**
     * 校验必填字段
     */
    protected boolean checkRequires() {
        // Returns true only when yzm holds non-blank text; otherwise yzm is marked with a red
        // error and false is returned.
        boolean result = false;

        int ecolor = Color.RED;// 这里改颜色
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
        // 验证码
        if (StringUtil.isEmpty(yzm.getText().toString().trim())) {
            String estring = "请输入验证码";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            yzm.setError(ssbuilder);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 发送验证码
     */
    public void sendMessage() {
        // The message is obtained from myHandler, so the reply is handled on the main thread. The
        // mobile posted is the stored user's, not the text in sjh.
        Message msg = myHandler.obtainMessage();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobileNo", MyApplication.getInstance().getUser_2().getMobile()));
        JSONObject json = HTTPGetTool.getTool().post(URLUtils.URLSENDVERIFICATIONCODE, params);
        try {
            if (json != null) {
                if (json.getIntValue("success") == 0) {
                    msg.what = WHAT_DID_SEND_FAIL;
                    msg.obj = json.getString("err");

                } else {
                    msg.what = WHAT_DID_SEND_FAIL;
                    msg.obj = json.getString("err");
                }
            } else {
                // A null reply, or an exception while reading the reply, yields the
                // connection-failure text.
                msg.what = WHAT_DID_SEND_FAIL;
                msg.obj = "连接服务器失败！";
            }
        } catch (Exception e) {
            msg.what = WHAT_DID_SEND_FAIL;
            msg.obj = "连接服务器失败！";
        }
        myHandler.sendMessage(msg);
    }

    /**
     * 确认绑卡
     */
    public void sureTied() {
        Message msg = myHandler.obtainMessage();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            // The upload record starts from clone() of the current user. Hospital fields are then
            // overwritten from the preference keys yydm, visiturl, yyid and yymc, and patient
            // fields from the form.
            Gravida entity = MyApplication.getInstance().getUser_2().clone();
            entity.setHospitalCode(PreferencesUtils.getString(oThis, "yydm"));
            entity.setHospitalHost(PreferencesUtils.getString(oThis, "visiturl"));
            Long hospitalID = null;
            try {
                // yyid defaults to "0", which gives 0L when the key is unset; a non-numeric value
                // such as "abc" throws and leaves hospitalID null.
                hospitalID = Long.valueOf(PreferencesUtils.getString(oThis, "yyid", "0"));
            } catch (NumberFormatException e) {
                // 医院ID格式不正确时保持为空
            }
            entity.setHospitalID(hospitalID);
            entity.setHospitalName(PreferencesUtils.getString(oThis, "yymc"));
            // sfzh, name and kh each fill two properties: the patient and account fields for sfzh
            // and name, and the card and medical numbers for kh.
            entity.setPatientIdno(sfzh.getText().toString());
            entity.setPatientName(name.getText().toString());
            entity.setPatientMobile(MyApplication.getInstance().getUser_2().getMobile());
            entity.setCardNo(kh.getText().toString());
            entity.setCardTypeDis(klx.getText().toString());
            entity.setAddress(lxdz);
            entity.setPatientID(patid);
            entity.setName(name.getText().toString());
            entity.setIdNo(sfzh.getText().toString());
            entity.setMedicalNo(kh.getText().toString());
            // When the user has no last menstrual value, the filter drops lastMenstrual from the
            // JSON, so the server receives no such key; otherwise the whole record is serialized.
            if (StringUtil.isEmpty(entity.getLastMenstrual())) {
                SimplePropertyPreFilter filter = new SimplePropertyPreFilter();
                filter.getExcludes().add("lastMenstrual");
                Log.e("", JSON.toJSONString(entity, filter, new SerializerFeature[0]));
                params.add(new BasicNameValuePair("gravidaView",
                        JSON.toJSONString(entity, filter, new SerializerFeature[0])));
            } else {
                Log.e("", JSON.toJSONString(entity));
                params.add(new BasicNameValuePair("gravidaView", JSON.toJSONString(entity)));
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            msg.what = 5;
            msg.obj = "连接服务器失败！";
        }
        // The code typed into yzm is sent along with the record.
        params.add(new BasicNameValuePair("verificationCode", yzm.getText().toString()));
        JSONObject json = HTTPGetTool.getTool().post(URLUtils.URLBINDCARD, params);
        try {
            if (json != null) {
                // success 0 means bound, and the first element of the data array goes back as a
                // string with code 6. Any other value returns the err text with code 3. A null
                // reply gives code 5, and so does a missing or empty data array, because reading
                // it throws.
                if (json.getIntValue("success") == 0) {
                    msg.obj = json.getJSONArray("data").get(0).toString();
                    msg.what = 6;
                } else {
                    msg.what = 3;
                    msg.obj = json.getString("err");
                }
            } else {
                msg.what = 5;
                msg.obj = "连接服务器失败！";
            }
        } catch (Exception e) {
            msg.what = 5;
            msg.obj = "连接服务器失败！";
        }
        myHandler.sendMessage(msg);
    }

    private class SendMessage implements Runnable {

        @Override
        public void run() {
            // Runs on a thread with its own prepared Looper; the result reaches the screen only
            // through myHandler.
            Looper.prepare();
            sendMessage();
            Looper.loop();
        }
    }

    private class SureTied implements Runnable {

        @Override
        public void run() {
            Looper.prepare();
            sureTied();
            Looper.loop();
        }
    }

    /**
     * Handler，子线程通过handler和主线程通讯、子线程不能直接更新UI
     */
    private Handler myHandler = new Handler() {
        // Built in a field initializer with no Looper argument, so it handles messages on the
        // thread that created the activity.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 3 is a bind failure reported by the server and is shown in a clickable
                // dialog. Codes 5 and WHAT_DID_SEND_FAIL show a plain dialog only when there is
                // text to show.
                case 3:// 发生错误
                    closeProDialog();
                    MessageUtils.showMsgDialogClick(oThis, (String) msg.obj, null);
                    break;
                case 5:// 发生错误
                    closeProDialog();
                    if (msg.obj != null) {
                        MessageUtils.showMsgDialog(oThis, (String) msg.obj);
                    }
                    break;
                case WHAT_DID_SEND_FAIL:// 发生错误
                    closeProDialog();
                    if (msg.obj != null) {
                        MessageUtils.showMsgDialog(oThis, (String) msg.obj);
                    }
                    break;
                // Code 10 only closes the progress dialog.
                case 10:

                    closeProDialog();
                    if (msg.obj != null) {
                    }
                    break;
                case 6:// 获取个人信息

                    closeProDialog();
                    if (msg.obj != null) {
                        // The returned data element is saved under the "user" key before the
                        // success dialog appears; the dialog's callback closes the screen.
                        PreferencesUtils.putString(oThis, "user",
                                (String) msg.obj);
                        MessageUtils.redirectToRecevier(oThis, "绑卡成功!", new MessageUtils.CommonClickCallBack() {
                            @Override
                            public void onCommonClickCallBack() {
                                oThis.finish();
                                AnimUtils.inRightOutleft(oThis);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void initBrListDialog() {
        // show() runs before setContentView because an AlertDialog installs its own layout when it
        // is first shown, which would replace any content set earlier. Views are looked up only
        // after brlist_main is in place.
        alert_brlist = new AlertDialog.Builder(oThis).create();
        alert_brlist.setCanceledOnTouchOutside(false);
        alert_brlist.show();
        WindowManager.LayoutParams params = alert_brlist.getWindow().getAttributes();
        // The dialog is stretched to screenwidth by screenheight, so the list covers the screen.
        params.width = screenwidth;
        params.height = screenheight;
        alert_brlist.getWindow().setAttributes(params);
        alert_brlist.getWindow().setContentView(R.layout.brlist_main);
        listView = (ListView) alert_brlist.findViewById(R.id.brlist);
        leftMenu_alert = (ImageView) alert_brlist.findViewById(R.id.iv_action_left);
        menuTitle_alert = (TextView) alert_brlist.findViewById(R.id.tv_action_title);
        menuTitle_alert.setText("请选择对应卡号");
        // The adapter is kept in a field so init can refresh it after this method returns.
        adapter = new PatientCardAdapter(oThis, patientCards);
        listView.setAdapter(adapter);
        // Tapping a card applies it and closes the list, leaving the form on screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PatientCard pc = (PatientCard) parent.getItemAtPosition(position);
                onClickItem(pc);
                alert_brlist.dismiss();
            }
        });
        // Leaving the picker without choosing closes the whole screen as well.
        leftMenu_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_brlist.dismiss();
                oThis.finish();
            }
        });
        alert_brlist.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Only the first back press, with repeat count 0, acts. Returning false leaves the
                // key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    alert_brlist.dismiss();
                    oThis.finish();
                }
                return false;
            }
        });
    }

    void onClickItem(PatientCard pc) {

        // A card with a number is shown by its type: types 1 and 2 map to their names with
        // cardtype "1" and "2", and any other type, such as 7, becomes an IC card with "3". A card
        // without a number shows its blh instead, with cardtype "5".
        if (!TextUtils.isEmpty(pc.getCardno())) {
            if (pc.getCardtype() == 1) {
                klx.setText("就诊卡");
                cardtype = "1";
                kh.setText(pc.getCardno());
            } else if (pc.getCardtype() == 2) {
                klx.setText("保障卡");
                cardtype = "2";
                kh.setText(pc.getCardno());
            } else {
                klx.setText("IC卡");
                cardtype = "3";
                kh.setText(pc.getCardno());
            }
        } else {
            klx.setText("病历号");
            cardtype = "5";
            kh.setText(pc.getBlh());
        }
        // blh, sfzh, lxdz and patid are copied whatever the type, replacing values from an earlier
        // pick.
        blh.setText(pc.getBlh());
        sfzh.setText(pc.getSfzh());
        lxdz = pc.getLxdz();
        patid = pc.getPatid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are posted to handler once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The countdown Handler is kept apart from myHandler because its what values are seconds from
     * 60 to 0, which would otherwise collide with result codes such as 2, 3, 5 and 6.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // At 0 the button is re-enabled in blue, the timer is stopped and the label is reset
            // for another request; any other value shows the seconds left.
            if (msg.what == 0) {
                yzmhq.setEnabled(true);
                yzmhq.setTextColor(getResources().getColor(
                        R.color.actionsheet_blue));
                timer.cancel();
                yzmhq.setText("点击获取");
            } else {
                yzmhq.setText(msg.what + "秒");
            }
        }
    };
}
