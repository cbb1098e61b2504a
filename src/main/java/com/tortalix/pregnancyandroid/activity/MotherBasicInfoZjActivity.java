/*
 * Lets the user edit the mother's basic details and save them to the server. init fills the form
 * from the record passed in the intent and installs the ID-card input watchers. onClick sends
 * header and row taps to closing, saving or one of two wheel pickers; the pickers share a single
 * popup field and write their choice straight into the tapped TextView. saveData checks the
 * required fields in order and copies the form into a copy of the record, then sends it; on a
 * success code it stores the returned record, posts an update event on the bus and closes the
 * screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.HCRespResponse;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;
import com.tortalix.pregnancyandroid.view.WheelViewStringArray;

import java.util.Date;

/**
 * 母亲基本信息编辑
 */
public class MotherBasicInfoZjActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;

    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_id_card_no)
    EditText etIdCardNo;
    @InjectView(R.id.et_nation)
    EditText etNation;
    @InjectView(R.id.tv_marry_state)
    TextView tvMarryState;
    @InjectView(R.id.tv_marry_reg_date)
    TextView tvMarryRegDate;
    @InjectView(R.id.et_hukou)
    EditText etHukou;
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.et_mobil)
    EditText etMobil;

    /**
     * Record being edited, read from the "mcHead" intent extra and replaced by the server's
     * returned record after a successful save.
     */
    private MCHead mcHead;

    /**
     * One popup is shared by both pickers; while it is showing, a tap on either picker row only
     * dismisses it.
     */
    private MyPopupWindow myPopupWindow = null;

    /**
     * Choices offered by the marital-status wheel; the picked string is stored on the record as it
     * is.
     */
    private String[] stateOptions = {"未婚", "初婚", "再婚", "复婚"};

    @Override
    protected int layoutResId() {
        return R.layout.activity_mother_basic_info_zj;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvActionRight.setText("保存");
        tvActionTitle.setText("母亲基本信息");

        etCardListener();


        // A missing extra leaves every field blank, and saveData() then starts from a new record.
        mcHead = (MCHead)getIntent().getSerializableExtra("mcHead");
        if(mcHead != null)
        {
            etName.setText(TextUtils.isEmpty(mcHead.getMaName())?"":mcHead.getMaName());
            etIdCardNo.setText(TextUtils.isEmpty(mcHead.getMaIdCardNo())?"":mcHead.getMaIdCardNo());
            etNation.setText(TextUtils.isEmpty(mcHead.getMaNational())?"":mcHead.getMaNational());
            tvMarryState.setText(TextUtils.isEmpty(mcHead.getMaMarryState())?"":(mcHead.getMaMarryState()));
            // Only the first ten characters of the stored registration date are shown; saveData
            // rebuilds the full value by parsing this text with the yyyy_MM_dd pattern and
            // formatting it with the date-and-time pattern.
            tvMarryRegDate.setText(TextUtils.isEmpty(mcHead.getMaMarryRegistDate())?"":mcHead.getMaMarryRegistDate().substring(0,10));
            etHukou.setText(TextUtils.isEmpty(mcHead.getMaLocation())?"":(mcHead.getMaLocation()));
            etAddress.setText(TextUtils.isEmpty(mcHead.getMaAddress())?"":mcHead.getMaAddress());
            etMobil.setText(TextUtils.isEmpty(mcHead.getMaMobile())?"":mcHead.getMaMobile());
        }
    }

    private void etCardListener() {
        etIdCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records whether this change added characters (typing one digit gives count 1 and
                // before 0), so afterTextChanged skips the check-character step while the user is
                // deleting.
                grew = count > before;
            }

            private boolean grew;

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                Log.d(input);
                // Keeps the cursor at the end after every change, including the setText calls
                // below and in the key listener.
                etIdCardNo.setSelection(input.length());
                // append the check character when it is 'x', only while the number is growing
                if (s.length() == 17 && grew) {
                    char c = StringUtil.getLastIDCardX(input);
                    if (c == 'x') {
                        // setText re-enters afterTextChanged, but with 18 characters the length
                        // test fails, so the character is appended only once.
                        etIdCardNo.setText(input + c);
                    }
                }
            }
        });
        etIdCardNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Deletion is handled here: the character before the cursor is removed, and if an
                // 'x' remains the last character is dropped as well; for example, deleting the
                // fifth digit of a 17-digit number ending in 'x' leaves 16 digits.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int cursor = etIdCardNo.getSelectionStart();
                    Editable editable = etIdCardNo.getText();
                    if (cursor != 0) {
                        editable.delete(cursor - 1, cursor);
                        String temp = editable.toString();
                        if (temp.contains("x")) {
                            temp = temp.substring(0, temp.length() - 1);
                        }
                        etIdCardNo.setText(temp);
                    }
                }
                // Only delete key events are treated as handled here; other keys pass through.
                return keyCode == KeyEvent.KEYCODE_DEL;
            }
        });
    }

    @OnClick({R.id.rl_marry_state, R.id.rl_marry_reg_date, R.id.rl_nation, R.id.tv_action_right, R.id.ll_action_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen without saving; edits reach the server only through the save
            // button.
            case R.id.ll_action_left:
                finish();
                break;
            case R.id.tv_action_right:
                saveData();
                break;
            case R.id.rl_marry_state:
                showStateSelect(tvMarryState);
                break;
            case R.id.rl_marry_reg_date:
                showTimeSelect(tvMarryRegDate);
                break;
        }
    }

    /**
     * Checks run in order and only the first failing one shows a toast. Name, ID number,
     * nationality, marital status and household registration are required. The registration date
     * is optional but may not lie after the current time, and address and mobile are not checked.
     */
    private void saveData()
    {
        if(TextUtils.isEmpty(etName.getText().toString()))
        {
            ToastUtils.showToast(oThis,"请输入姓名");
        }else if(TextUtils.isEmpty(etIdCardNo.getText().toString()))
        {
            ToastUtils.showToast(oThis,"请输入身份证号");
        }else if(TextUtils.isEmpty(etNation.getText().toString()))
        {
            ToastUtils.showToast(oThis,"请输入民族");
        }else if(TextUtils.isEmpty(tvMarryState.getText().toString()))
        {
            ToastUtils.showToast(oThis,"请选择婚姻状况");
        }else if((!TextUtils.isEmpty(tvMarryRegDate.getText().toString()))&&
                MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,tvMarryRegDate.getText().toString()).after(new Date()))
        {
            ToastUtils.showToast(oThis,"结婚登记日不能在今天之后");
        }else if(TextUtils.isEmpty(etHukou.getText().toString()))
        {
            ToastUtils.showToast(oThis,"请输入户籍所在地");
        }else {
            try {
                // Form values go into mcHead.clone(), or a new record when none was passed; the
                // setters below act on that copy, and mcHead is reassigned only from the server's
                // reply.
                final MCHead mcHead_ = mcHead != null ? mcHead.clone() : new MCHead();
                mcHead_.setMaName(etName.getText().toString());
                mcHead_.setMaIdCardNo(etIdCardNo.getText().toString());
                mcHead_.setMaNational(etNation.getText().toString());
                mcHead_.setMaMarryState(tvMarryState.getText().toString());

                if(TextUtils.isEmpty(tvMarryRegDate.getText().toString())){
                    // An empty date is sent as an empty string rather than left at the record's
                    // earlier value, so clearing the field with the picker's cancel also clears it
                    // in the saved record.
                    mcHead_.setMaMarryRegistDate("");
                }else{
                    mcHead_.setMaMarryRegistDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss,
                            MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,tvMarryRegDate.getText().toString())));
                }
                mcHead_.setMaLocation(etHukou.getText().toString());
                mcHead_.setMaAddress(etAddress.getText().toString());
                mcHead_.setMaMobile(etMobil.getText().toString());

                // The progress dialog is closed in both callbacks, on success and on error.
                openProDialog("");
                Client.getInstance().saveMCHead(mcHead_, new com.tortalix.pregnancyandroid.http.Callback() {
                    @Override
                    public void onSuccess(String content) {
                        closeProDialog();
                        HCRespResponse respResponse = JSON.parseObject(content,HCRespResponse.class);
                        // A success value of 0 means saved; only the first element of data is
                        // read, and its basic record becomes the new mcHead before the
                        // ON_HCRESP_UPDATE event carries the whole response to subscribers.
                        if(respResponse.success == 0)
                        {
                            HCResp hcResp = respResponse.data.get(0);
                            mcHead = hcResp.getBasic();
                            BusProvider.getBus().post(new BusEvent("ON_HCRESP_UPDATE",hcResp));

                            ToastUtils.showToast(oThis,"保存成功");
                            finish();
                        }else
                        {
                            // Any other success value shows the server's err text and leaves the
                            // screen open for corrections.
                            ToastUtils.showToast(oThis,respResponse.err);
                        }
                    }

                    @Override
                    public void onError(String content) {
                        closeProDialog();
                        ToastUtils.showToast(oThis,"服务器连接失败");
                    }
                });
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示时间选择对话框
     */
    private void showTimeSelect(final TextView view) {
        // A tap while a picker popup is showing only closes it; otherwise a date wheel is built,
        // and each finished scroll writes the date into view in the yyyy_MM_dd pattern.
        if (myPopupWindow != null && myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        } else {
            MyWheelView wheelView = new MyWheelView(MotherBasicInfoZjActivity.this, new MyWheelView.CallBack() {
                @Override
                public void onScrollFinished(Date date) {
                    String dateStr = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date);
                    view.setText(dateStr);
                }
            });
            myPopupWindow = new MyPopupWindow(MotherBasicInfoZjActivity.this, view, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
                @Override
                public void Cancle() {
                    // Cancel clears the target field, which for the registration date means no
                    // date is saved; confirm only closes the popup because the wheel has already
                    // written the value.
                    myPopupWindow.dismiss();
                    view.setText("");
                }

                @Override
                public void BtnSure() {
                    myPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 婚姻状况选择
     */
    private void showStateSelect(final TextView view) {
        if (myPopupWindow != null && myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        } else {
            WheelViewStringArray wheelView = new WheelViewStringArray(MotherBasicInfoZjActivity.this, stateOptions, new WheelViewStringArray.BackDateImpl() {
                @Override
                public void BackDateStr(String s) {
                    // Each chosen option is written into the field as soon as the wheel reports
                    // it, so confirm has nothing left to apply.
                    view.setText(s);
                }
            });

            myPopupWindow = new MyPopupWindow(MotherBasicInfoZjActivity.this, view, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
                @Override
                public void Cancle() {
                    myPopupWindow.dismiss();
                    // Cancelling empties the marital status, which saveData then rejects as
                    // missing.
                    view.setText("");
                }

                @Override
                public void BtnSure() {
                    myPopupWindow.dismiss();
                }
            });
        }
    }

}
