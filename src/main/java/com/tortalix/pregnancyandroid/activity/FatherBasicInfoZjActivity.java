/*
 * Edits the father's basic details held in an MCHead passed in the launching Intent under
 * "mcHead". init fills the form from that record, and the user then types values or picks them
 * from wheel pickers. Saving validates the form, sends an edited copy to the server through
 * Client, and on success keeps the returned record, posts it on the Otto bus and closes the
 * screen. Both pickers share one popup field, so a tap while one is showing closes it instead of
 * opening another. The ID-card field has its own text and key listeners that keep the cursor at
 * the end and may append a trailing 'x'.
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
import com.tortalix.pregnancyandroid.http.Callback;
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

public class FatherBasicInfoZjActivity extends BaseActivity {

    /**
     * Package-private so the injector in this package can assign them; they are null until
     * injection has run.
     */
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
     * The record from the Intent, or null when none was passed; saveData edits a clone, and this
     * field is replaced by the server's copy only after a successful save.
     */
    private MCHead mcHead;
    private MyPopupWindow myPopupWindow=null;      //选择弹出窗口
    /**
     * The chosen string itself is shown and saved, not its index.
     */
    private String[] marryStates= {"未婚","初婚","再婚","复婚"};

    @Override
    protected int layoutResId() {
        return R.layout.activity_father_basic_info_zj;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionRight.setText("保存");
        tvActionTitle.setText("父亲基本信息");
        // The listeners are attached before the form is filled, so the watcher also runs when a
        // saved ID number is set below: the cursor moves to the end, and a saved 17-character
        // number can get an 'x' appended.
        etCardListener();
        mcHead= (MCHead) getIntent().getSerializableExtra("mcHead");
        if(mcHead!=null){
            etName.setText(TextUtils.isEmpty(mcHead.getBaName())?"":mcHead.getBaName());
            etIdCardNo.setText(TextUtils.isEmpty(mcHead.getBaIdCardNo())?"":mcHead.getBaIdCardNo());
            etNation.setText(TextUtils.isEmpty(mcHead.getBaNational())?"":mcHead.getBaNational());
            tvMarryState.setText(TextUtils.isEmpty(mcHead.getBaMarryState())?"":  mcHead.getBaMarryState());
            // A non-empty stored date must have at least ten characters, since only the first ten
            // are shown.
            tvMarryRegDate.setText(TextUtils.isEmpty(mcHead.getBaMarryRegistDate())?"": mcHead.getBaMarryRegistDate().substring(0,10));
            etHukou.setText(TextUtils.isEmpty(mcHead.getBaLocation())?"":mcHead.getBaLocation());
            etAddress.setText(TextUtils.isEmpty(mcHead.getBaAddress())?"":mcHead.getBaAddress());
            etMobil.setText(TextUtils.isEmpty(mcHead.getBaMobile())?"":mcHead.getBaMobile());
        }
    }

    private void etCardListener(){
        etIdCardNo.addTextChangedListener(new TextWatcher(){
            // Set in onTextChanged so that afterTextChanged can tell typing or pasting (more
            // characters in than replaced) from deletion.
            private boolean inserted;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inserted = count > before;
            }
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                Log.d(str);
                etIdCardNo.setSelection(str.length());
                // Example: typing the seventeenth character gives count 1 > before 0 and length
                // 17, and if StringUtil.getLastIDCardX returns 'x' the text becomes 18 characters.
                // That setText re-enters this watcher at length 18, so nothing is appended twice,
                // and deleting back to 17 leaves inserted false.
                if(inserted && s.length()==17){
                    char c= StringUtil.getLastIDCardX(str);
                    if(c=='x'){
                        etIdCardNo.setText(str+c);
                    }
                }
            }
        });
        etIdCardNo.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent arg2) {
                // Only the key-down half of a delete press does work: it removes the character
                // before the cursor, and if a lowercase 'x' still remains, it drops the last
                // character too before setting the text back, which moves the cursor to the end
                // through the watcher. With the cursor at the start nothing is removed.
                if (keyCode == KeyEvent.KEYCODE_DEL && arg2.getAction() == KeyEvent.ACTION_DOWN) {
                    int selection = etIdCardNo.getSelectionStart();
                    Editable editable = etIdCardNo.getText();
                    if (selection != 0) {
                        editable.delete(selection - 1, selection);

                        String str = editable.toString();
                        if(str.contains("x")){
                            str=str.substring(0, str.length() - 1);
                        }
                        etIdCardNo.setText(str);
                    }
                }
                // Only delete events are consumed; other keys reach the field as usual.
                return keyCode == KeyEvent.KEYCODE_DEL;
            }
        });
    }


    @OnClick({R.id.tv_action_right, R.id.rl_marry_state, R.id.rl_marry_reg_date, R.id.rl_nation, R.id.ll_action_left})
    public void onClick(View view) {
        switch (view.getId()){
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
     * Fields are checked in order, and only the first failure is toasted: name, ID number, nation,
     * marital status, a filled registration date not after the current time, then hukou. Address
     * and mobile may stay empty.
     */
    private void saveData() {
        if(TextUtils.isEmpty(etName.getText().toString())){
            ToastUtils.showToast(oThis,"请输入姓名");
        }else if(TextUtils.isEmpty(etIdCardNo.getText().toString())){
            ToastUtils.showToast(oThis,"请输入身份证号");
        }else if(TextUtils.isEmpty(etNation.getText().toString())){
            ToastUtils.showToast(oThis,"请输入民族");
        }else if(TextUtils.isEmpty(tvMarryState.getText().toString())){
            ToastUtils.showToast(oThis,"请选择婚姻状况");
        }else if(!TextUtils.isEmpty(tvMarryRegDate.getText().toString())&&MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,tvMarryRegDate.getText().toString()).after(new Date())){
            ToastUtils.showToast(oThis,"结婚登记日不能在今天之后");
        }else if(TextUtils.isEmpty(etHukou.getText().toString())){
            ToastUtils.showToast(oThis,"请输入户籍所在地");
        }else {
            MCHead newMcHead= null;
            try {
                // Edits go to a clone so that mcHead is reassigned only on success; when there is
                // no prior record, a fresh MCHead is filled instead.
                newMcHead = mcHead != null ? mcHead.clone() : new MCHead();
                newMcHead.setBaName(etName.getText().toString());
                newMcHead.setBaIdCardNo(etIdCardNo.getText().toString());
                newMcHead.setBaNational(etNation.getText().toString());
                newMcHead.setBaMarryState(tvMarryState.getText().toString());
                // A cleared date is sent as an empty string; otherwise the shown text is parsed
                // with MyTimeUtil.yyyy_MM_dd and reformatted with MyTimeUtil.yyyy_MM_dd_HH_mm_ss.
                if(TextUtils.isEmpty(tvMarryRegDate.getText().toString())){
                    newMcHead.setBaMarryRegistDate("");
                }else{
                    newMcHead.setBaMarryRegistDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, tvMarryRegDate.getText().toString())));
                }
                newMcHead.setBaLocation(etHukou.getText().toString());
                newMcHead.setBaAddress(etAddress.getText().toString());
                newMcHead.setBaMobile(etMobil.getText().toString());
                // The progress dialog opens only after cloning has succeeded, so the catch below
                // never leaves it showing; both callbacks close it first.
                openProDialog("");
                Client.getInstance().saveMCHead(newMcHead, new Callback() {
                    @Override
                    public void onSuccess(String object) {
                        closeProDialog();
                        HCRespResponse hCRespResponse= JSON.parseObject(object, HCRespResponse.class);
                        // A success value of 0 means the save worked; only the first entry of data
                        // is used, its basic part becomes mcHead, and bus subscribers get the
                        // whole HCResp under ON_HCRESP_UPDATE before the screen finishes.
                        if(hCRespResponse.success==0){
                            HCResp hcResp=hCRespResponse.data.get(0);
                            mcHead=hcResp.getBasic();
                            BusProvider.getBus().post(new BusEvent("ON_HCRESP_UPDATE",hcResp));
                            ToastUtils.showToast(oThis,"保存成功");
                            finish();
                        }else {
                            ToastUtils.showToast(oThis,hCRespResponse.err);
                        }
                    }
                    @Override
                    public void onError(String e) {
                        closeProDialog();
                        ToastUtils.showToast(oThis,"服务器连接失败");
                    }
                });
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    //显示时间选择窗口
    private void showTimeSelect(final TextView view){
        // The popup field is shared with showStateSelect, so a tap while either picker is showing
        // only closes it, and the next tap opens a new one.
        if(myPopupWindow!=null&&myPopupWindow.isShowing()){
            myPopupWindow.dismiss();
        }else {
            MyWheelView widgetsObject = new MyWheelView(this, new MyWheelView.CallBack() {
                @Override
                public void onScrollFinished(Date date) {
                    // The date is written each time scrolling stops, so the field already holds
                    // the choice before the confirm button is pressed.
                    view.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd,date));

                }
            });
            myPopupWindow = new MyPopupWindow(this,view,widgetsObject.getView(), new MyPopupWindow.BackListenImpl() {
                @Override
                public void Cancle() {
                    myPopupWindow.dismiss();
                    // Cancelling clears the field and drops a date already written by scrolling;
                    // confirming only closes the window, because the value is already in place.
                    view.setText("");
                }
                @Override
                public void BtnSure() {
                    myPopupWindow.dismiss();
                }
            });
        }
    }

    //显示婚姻状态选择窗口
    private  void showStateSelect(final TextView view){
        if(myPopupWindow!=null&&myPopupWindow.isShowing()){
            myPopupWindow.dismiss();
        }else {
            WheelViewStringArray wheelViewStringArray = new WheelViewStringArray(this, marryStates, new WheelViewStringArray.BackDateImpl() {
                @Override
                public void BackDateStr(String value) {
                    view.setText(value);
                }
            });
            myPopupWindow = new MyPopupWindow(this, view, wheelViewStringArray.getView(), new MyPopupWindow.BackListenImpl() {
                @Override
                public void Cancle() {
                    myPopupWindow.dismiss();
                    // As with the date picker, cancelling empties the status, which saveData then
                    // reports as missing.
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
