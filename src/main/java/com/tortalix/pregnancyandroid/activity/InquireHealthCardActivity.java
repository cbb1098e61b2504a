/*
 * Runs the first step of finding the user's health card: the user types an ID number and picks an
 * organization. The inquiry button turns pink and clickable only when StringUtil.isIDCard accepts
 * the number and tvOrg shows a name. The ID field's text watcher and key listener keep a trailing
 * 'x' in step with the first 17 characters, adding it on typing and removing it together with a
 * digit on backspace. req sends the number with the stored "wphDzxx" entry to HEALTH_CARD_GET, and
 * a match hands the first record to InquireHealthCardActivitySecond.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syteza.ngaripatient.AppSession;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.GravidaBjkxx;
import com.tortalix.pregnancyandroid.model.WphDzxx;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.update.utils.TextUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 保健卡一级查询
 */

public class InquireHealthCardActivity extends BaseActivity {



    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.et_id_card_no)
    EditText etIdCardNo;
    @InjectView(R.id.btn_inquiry)
    Button btnInquiry;
    /**
     * The text of tvOrg is the only record on this screen of whether an organization was chosen;
     * setSubmitStatus checks it for emptiness.
     */
    @InjectView(R.id.tv_org)
    TextView tvOrg;


    @Override
    protected int layoutResId() {
        return R.layout.activity_inquire_health_card;
    }

    @Override
    public void initView() {
        super.initView();
        tvActionTitle.setText("查询保健卡");




        etIdCardNo.addTextChangedListener(new TextWatcher() {
            private boolean inserted;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("beforeTextChanged.............charSequence = " + charSequence + "----i=" + i + "-----i1=" + i1 + "-----i2=" + i2);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("onTextChanged...........charSequence = " + charSequence + "----i=" + i + "-----i1=" + i1 + "-----i2=" + i2);
                // The change added characters when the new count exceeds the replaced length, so
                // afterTextChanged appends the check character only while typing forward, not when
                // deleting back to 17.
                inserted = i2 > i1;
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String writing = editable.toString();
                Log.d(writing);
                // At exactly 17 characters a character is computed from the text, and only a
                // lowercase 'x' is appended. setText re-enters this watcher with 18 characters,
                // which fails the length test and ends the recursion.
                if (inserted && editable.length() == 17) {
                    char c = StringUtil.getLastIDCardX(writing);
                    if (c == 'x') {
                        etIdCardNo.setText(writing + c);
                    }
                }

            }
        });
        // Custom backspace handling applies only when the text contains "x".
        etIdCardNo.setOnKeyListener(new View.OnKeyListener() {
                                        @Override
                                        public boolean onKey(View v, int keyCode, KeyEvent event) {

                                            // 退格, 都是只选中一个字符，故不用考虑非单一个字符的情况
                                            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                                                int index = etIdCardNo.getSelectionStart();
                                                Log.d("index= " + index);
                                                Editable gsCaret = etIdCardNo.getText();
                                                String gs = gsCaret.toString();
                                                if (gs.contains("x") && index > 0) {
                                                    int length = gs.length();
                                                    String rightStr;
                                                    // 是最后一个字符，退格时需要删除两个字符
                                                    if (index == 18) {
                                                        // With the caret at position 18, both the last digit
                                                        // and the x go, so an 18-character entry drops to
                                                        // 16.
                                                        gs = gs.substring(0, length - 2);
                                                    } else {
                                                        // Otherwise the character before the caret is cut
                                                        // and the last character is dropped as well; e.g.
                                                        // caret 5 in an 18-character entry keeps characters
                                                        // 0–3 and 5–16, giving 16 characters.
                                                        rightStr = gs.substring(index, length - 1);
                                                        gs = gs.substring(0, index - 1);
                                                        gs = gs + rightStr;
                                                    }


                                                    // Starting from 18 characters, both cuts leave 16,
                                                    // so a caret at 18 or 17 is clamped to 16, the new
                                                    // end; an earlier caret moves back one.
                                                    if (index == 18 || index == 17) { // 最后一个字符或用户定位到x前面的字符进行退格时
                                                        index = 16;
                                                    } else {
                                                        index--;
                                                    }
                                                    etIdCardNo.setText(gs);
                                                    etIdCardNo.setSelection(index);
                                                    // Consuming the key stops the EditText from running
                                                    // its own deletion on top of this edit.
                                                    return true;

                                                }

                                            }

                                            return false;
                                        }
                                    }
        );
        // Prefilling through setText runs the watcher, so the button state and the trailing x are
        // worked out at once.
        if (!TextUtils.isEmpty(AppSession.mCurrentPatient.getIdcard())) {
            etIdCardNo.setText(AppSession.mCurrentPatient.getIdcard());
        }
    }


    /**
     * Called from every text change and after an organization is chosen, since either input can
     * make the pair valid or invalid.
     */
    private void setSubmitStatus() {
        String org = tvOrg.getText().toString();
        String idCard = etIdCardNo.getText().toString();

        if (!StringUtil.isIDCard(idCard) || !StringUtil.isNotEmpty(org)) {
            btnInquiry.setClickable(false);
            btnInquiry.setBackgroundResource(R.drawable.bg_btn_submit_gray);
        } else {
            btnInquiry.setClickable(true);
            btnInquiry.setBackgroundResource(R.drawable.bg_btn_submit_pink);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @OnClick({R.id.ll_action_left, R.id.rl_org, R.id.btn_inquiry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_action_left:
                finish();
                break;
            case R.id.rl_org:
                // The picker is started without expecting a result; this screen learns of the
                // choice only through onBusEvent.
                startActivity(new Intent(oThis, SelectCityActivity.class).
                        putExtra("type", SelectCityActivity.select_org));
                break;
            case R.id.btn_inquiry:
                // The stricter isReallyIDCard check runs on click, because the clickable state
                // reflects only isIDCard.
                if (!StringUtil.isReallyIDCard(etIdCardNo.getText().toString()))
                    MessageUtils.showMsgDialog(oThis, "请输入合法身份证信息！");
                else
                    req(URLUtils.HEALTH_CARD_GET);

                break;
        }

    }

    /***

     一级查询，查询保健卡是否已经存在
     1：查到保健卡，跳转到二级验证页面
     2：未查到，根据提示处理

     ***/

    private void req(String url) {
        // closeProDialog runs first in onPostExecute, so the dialog closes on every reply, null
        // included.
        openProDialog("");

        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("zjlb", "1");// 证件类别
        reqParams.put("zjhm", etIdCardNo.getText().toString());
        reqParams.put("gravidaID", MyApplication.getInstance().getUser_2().getId() + "");// 登录人ID
        // With no stored entry, the "{}" default parses into a WphDzxx with no fields set; the
        // entry is parsed once for each field sent.
        reqParams.put("jgbm", JSON.parseObject(sp.getString("wphDzxx", "{}"),
                WphDzxx.class).getJgbm());
        reqParams.put("dqdm", JSON.parseObject(sp.getString("wphDzxx", "{}"),
                WphDzxx.class).getDqdm());
        new BaseAsyncTask(reqParams, url) {

            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    // A success value of 0 marks a good reply; any other value shows the server's
                    // "err" text in a dialog.
                    if (result.getInteger("success") == 0) {
                        List<GravidaBjkxx> gravidaBjkxxList = JSON.parseArray(result.getString("data"), GravidaBjkxx.class);

                        // An empty list means no card was found; otherwise only the first record
                        // goes on, as the Serializable "data" extra the second screen reads back.
                        if (!gravidaBjkxxList.isEmpty()) {

                            Intent intent = new Intent(oThis, InquireHealthCardActivitySecond.class);
                            intent.putExtra("data", gravidaBjkxxList.get(0));
                            startActivity(intent);
                        } else {
                            MessageUtils.showMsgDialog(oThis, "未能查到保健卡信息！");
                        }
                    } else {
                        MessageUtils.showMsgDialog(oThis, result.getString("err"));
                    }
                } else {
                    // A null result is reported as a failed connection with a toast.
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }

        }.execute(new Void[]{});
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        // Only the organization-selected event is handled; the displayed name comes from the
        // "wphDzxx" preference, not the event, and the button is then re-evaluated.
        if (event.getCode().equals("ON_SELECT_ORGANIZATION")) {
            WphDzxx wphDzxx= JSON.parseObject(sp.getString("wphDzxx","{}"),WphDzxx.class);
            tvOrg.setText(wphDzxx.getJgmc());
            setSubmitStatus();
        }
    }




}
