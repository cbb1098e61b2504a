/*
 * Runs the second step of binding a health card. It reads the matched record from the "data" extra
 * and shows its name, masked card number and phone; the user then requests an SMS code and submits
 * it to bind the card. Both requests go through CommentListTask, and level, set just before each
 * one, tells the shared onPostExecute what a success means. At level 0 a success starts the
 * 60-second TimeCount lockout on the get-code text; at level 1 it stores the returned user under
 * "user" and opens HealthCardResultQRCodeActivity.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.GravidaBjkxx;
import com.tortalix.pregnancyandroid.model.WphDzxx;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 保健卡二级查询、绑定
 */

public class InquireHealthCardActivitySecond extends BaseActivity {


    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.et_verification_code)
    EditText etVerificationCode;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.tv_id_card_no)
    TextView tvIdCardNo;
    @InjectView(R.id.tv_woman_name_show)
    TextView tvWomanNameShow;
    @InjectView(R.id.tv_mobil)
    TextView tvMobil;
    @InjectView(R.id.tv_verification_code_get)
    TextView tvVerificationCodeGet;
    @InjectView(R.id.tv_id_health_card_no)
    TextView tvIdHealthCardNo;

    /**
     * 0 for an SMS request and 1 for a bind request; it is read only when a reply arrives, so it
     * describes whichever request was started last.
     */
    private int level = 0;
    /**
     * Created in init and cancelled in onDestroy, so onDestroy depends on init having run.
     */
    private TimeCount time;
    private GravidaBjkxx gravidaBjkxx;


    @Override
    protected int layoutResId() {
        return R.layout.activity_inquire_health_card_second;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("查询保健卡");

        // The record must be present; its zjhm is later sent as the ID number for binding.
        gravidaBjkxx =(GravidaBjkxx)getIntent().getSerializableExtra("data");

        tvWomanNameShow.setText(gravidaBjkxx.getXm());
        String cardNo=gravidaBjkxx.getGrbjh();
        // Keeps the first and last four characters around a fixed "****", e.g. "1234567890" shows
        // as "1234****7890"; fewer than four characters makes substring throw.
        cardNo=cardNo.substring(0,4)+"****"+cardNo.substring(cardNo.length()-4,cardNo.length());
        tvIdHealthCardNo.setText(cardNo);
        tvMobil.setText(gravidaBjkxx.getLxdh() );

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // 60000 ms in 1000 ms steps gives a one-minute lockout with a label updated each second;
        // it starts only after a successful SMS reply.
        time= new TimeCount(60000, 1000);

    }
    /**
     * The submit button needs only a non-empty code; no format check happens here.
     */
    private void setSubmitStatus() {

        String verificationCode = etVerificationCode.getText().toString();
        if (verificationCode.isEmpty()) {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundResource(R.drawable.bg_btn_submit_gray);
        } else {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.bg_btn_submit_pink);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch the views of a destroyed activity.
        time.cancel();
        super.onDestroy();
    }


    /***

     二级查询，获取绑定验证码并绑定保健卡

     ***/
    @OnClick({R.id.ll_action_left, R.id.btn_submit, R.id.tv_verification_code_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_action_left:
                finish();
                break;
            case R.id.btn_submit:
                reqBind(URLUtils.HEALTH_CARD_BIND);

                break;
            case R.id.tv_verification_code_get:
                req(URLUtils.URL_SEND_MESSAGE);

                break;
        }
    }

    private void req(String url) {
        openProDialog("");
        // Set before the task starts so a success reply is handled as an SMS confirmation.
        level = 0;
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("mobile", tvMobil.getText().toString());
        reqParams.put("hospitalName", JSON.parseObject(sp.getString("wphDzxx", "{}"), WphDzxx.class).getJgmc());
        reqParams.put("type", "2");


        new CommentListTask(reqParams, url).execute();
    }

    private void reqBind(String url) {
        openProDialog("");
        // Set before the task starts so a success reply is handled as a completed bind.
        level = 1;
        Map<String, String> reqParams = new HashMap<>();

        Gravida gravidas = application.getUser_2();

        reqParams.put("gravidaID", gravidas.getId() + "");// 登录人ID
        reqParams.put("hospitalID", MyApplication.getInstance().getUser_2().getHospitalID() + "");
        reqParams.put("mobile", tvMobil.getText().toString());// 手机号码
        // The ID number comes from the matched record, not from anything typed on this screen.
        reqParams.put("idCardNo", gravidaBjkxx.getZjhm());// 身份证
        reqParams.put("verCode", etVerificationCode.getText().toString());// 验证码
        reqParams.put("dqdm", JSON.parseObject(sp.getString("wphDzxx", "{}"), WphDzxx.class).getDqdm());
        reqParams.put("jgbm", JSON.parseObject(sp.getString("wphDzxx", "{}"), WphDzxx.class).getJgbm());

        new CommentListTask(reqParams, url).execute();

    }

    /**
     * Each tick keeps the get-code text gray and unclickable with the seconds left; onFinish
     * restores its pink, clickable state.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvVerificationCodeGet.setText("获取");
            tvVerificationCodeGet.setClickable(true);
            tvVerificationCodeGet.setTextColor(getResources().getColor(R.color.text_pink2));
            tvVerificationCodeGet.setBackgroundResource(R.drawable.bg_tv_get_code);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerificationCodeGet.setClickable(false);
            tvVerificationCodeGet.setTextColor(getResources().getColor(R.color.text_gray2));
            tvVerificationCodeGet.setBackgroundResource(R.drawable.bg_tv_gray_get_code);
            // Integer division floors the seconds, e.g. 59400 ms left shows 59.
            tvVerificationCodeGet.setText("重新发送(" + millisUntilFinished /1000 + "秒)");
        }
    }

    private class CommentListTask extends BaseAsyncTask {

        public CommentListTask(Map<String, String> reqParams, String url) {
            super(reqParams, url);
        }

        protected void onPostExecute(JSONObject result) {

            if (result != null) {
                // A zero success code is the only path into the level branches; any other code
                // shows the server's "err" text as a short toast.
                if (result.getInteger("success") == 0) {
                    try {
                        if (level == 0) {
                            MessageUtils.showMsgDialog(oThis, "短信发送成功！");
                            time.start();
                        } else {
                            List<Gravida> gravidaList = JSON.parseArray(
                                    result.getString("data"), Gravida.class);
                            // Only the first returned Gravida is kept; an empty list throws here
                            // and is caught below.
                            Gravida gravida = gravidaList.get(0);
                            // commit writes synchronously, so the stored user is in place before
                            // the next screen is started.
                            sp.edit()
                                    .putString("user", JSON.toJSONString(gravida))
                                    .commit();
                            Intent intent = new Intent(oThis, HealthCardResultQRCodeActivity.class);
                            startActivity(intent);

                        }


                    } catch (Exception e) {
                        // Parse failures and an empty data list end here: the message is logged
                        // and a generic service-failure dialog is shown.
                        Log.e(e.getMessage());
                        MessageUtils.showMsgDialog(oThis, "服务连接失败！");
                    }

                } else {
                    Toast.makeText(oThis, result.getString("err"),
                            Toast.LENGTH_SHORT).show();
                }
                // The base handling runs only for a non-null result.
                super.onPostExecute(result);
            }
            // Closes the progress dialog on every path, including a null result.
            closeProDialog();
        }
    }
}
