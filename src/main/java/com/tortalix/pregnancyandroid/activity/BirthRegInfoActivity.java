/*
 * Edits the pregnancy-registration fields of an MCHead record and saves them to the server. init
 * fills the form from the MCHead in the intent extra "mcHead", and two popup pickers write into
 * the child-number and build-date text views. saveData checks the form, fills a copy of the record
 * and sends it through Client. On a zero success code it posts the returned record on the event
 * bus and closes the screen. Both pickers share the one myPopupWindow field, so opening either one
 * replaces the reference to the other.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.http.Callback;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.HCRespResponse;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;
import com.tortalix.pregnancyandroid.view.WheelViewStringArray;

import java.util.Date;

public class BirthRegInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.et_reg_no)
    EditText etRegNo;
    @InjectView(R.id.tv_baby_no)
    TextView tvBabyNo;
    @InjectView(R.id.et_operator)
    EditText etOperator;
    @InjectView(R.id.et_operator_mobile)
    EditText etOperatorMobile;
    @InjectView(R.id.tv_build_date)
    TextView tvBuildDate;

    private MyPopupWindow myPopupWindow = null;
    /**
     * Null when the screen opens without a record; replaced by the server's copy after a
     * successful save.
     */
    private MCHead mcHead;
    /**
     * Fixed choices for the child-number picker; the chosen string is stored as it is in the
     * baby-number field.
     */
    private String babyNoItems[] = new String[]{"壹孩","贰孩"};

    @Override
    protected int layoutResId() {
        return R.layout.activity_birth_reg_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionRight.setText("保存");
        tvActionTitle.setText("生育登记信息");
        // When this is null every field stays empty and saveData starts from a new MCHead.
        mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");
        if(mcHead!=null){
            etRegNo.setText(TextUtils.isEmpty(mcHead.getPregnancyRegistNo())?"":mcHead.getPregnancyRegistNo());
            tvBabyNo.setText(TextUtils.isEmpty(mcHead.getPregnancyBabyNo())?"":mcHead.getPregnancyBabyNo());
            etOperator.setText(TextUtils.isEmpty(mcHead.getPregnancyOperator())?"":mcHead.getPregnancyOperator());
            etOperatorMobile.setText(TextUtils.isEmpty(mcHead.getPregnancyOperatorPhone())?"":mcHead.getPregnancyOperatorPhone());
            // Only the first ten characters of the stored build date are shown, so any time part
            // after them is dropped before saveData parses the text with MyTimeUtil.yyyy_MM_dd.
            tvBuildDate.setText(TextUtils.isEmpty(mcHead.getBuildDate())?"":mcHead.getBuildDate().substring(0,10));
        }
    }

    @OnClick(value = {R.id.ll_action_left,R.id.tv_action_right,R.id.rl_baby_no,R.id.rl_build_date})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.ll_action_left:
                finish();
                break;
            case R.id.tv_action_right:
                saveData();
                break;
            case R.id.rl_baby_no:
                showBabyNoSelect(tvBabyNo);
                break;
            case R.id.rl_build_date:
                showTimeSelect(tvBuildDate);
                break;
        }
    }

    //保存
    private void saveData() {
        // Saving is refused only when all five fields are empty; filling any single one passes
        // this check.
        if(TextUtils.isEmpty(etRegNo.getText().toString())
                && TextUtils.isEmpty(tvBabyNo.getText().toString())
                && TextUtils.isEmpty(etOperator.getText().toString())
                && TextUtils.isEmpty(etOperatorMobile.getText().toString())
                && TextUtils.isEmpty(tvBuildDate.getText().toString())){
            MessageUtils
                    .showMsgDialogClick(oThis, "", "未输入任何信息不能保存", null);

        }else if(!TextUtils.isEmpty(tvBuildDate.getText().toString()) && MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,tvBuildDate.getText().toString()).after(new Date())){
            // Reached when the build date parses to a day after now; the text carries no time of
            // day, so today passes and only tomorrow or later is rejected.
            ToastUtils.showToast(oThis, "建册日期不能在今天之后");
        }else {
            MCHead mcHead2 = null;
            try {
                // Works on a clone, so the held mcHead stays unchanged if the request fails;
                // without an incoming record a blank MCHead is filled instead.
                mcHead2 = this.mcHead != null ? this.mcHead.clone() : new MCHead();
                mcHead2.setPregnancyRegistNo(etRegNo.getText().toString());
                mcHead2.setPregnancyBabyNo(tvBabyNo.getText().toString());
                mcHead2.setPregnancyOperator(etOperator.getText().toString());
                mcHead2.setPregnancyOperatorPhone(etOperatorMobile.getText().toString());
                if(TextUtils.isEmpty(tvBuildDate.getText().toString())){
                    mcHead2.setBuildDate("");
                } else{
                    Date date = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,tvBuildDate.getText().toString());
                    // The picked day is re-formatted with MyTimeUtil.yyyy_MM_dd_HH_mm_ss, the
                    // longer form whose first ten characters init shows.
                    mcHead2.setBuildDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss,date));
                }
                // onSuccess and onError both close this dialog, so each path of the callback must
                // keep its closeProDialog call.
                openProDialog("");
                Client.getInstance().saveMCHead(mcHead2, new Callback() {
                    @Override
                    public void onSuccess(String t) {
                        closeProDialog();
                        HCRespResponse hcRespResponse = JSON.parseObject(t,HCRespResponse.class);
                        // A success code of 0 means saved; the basic part of the first data entry
                        // becomes the new mcHead, and other screens are told through the
                        // ON_HCRESP_UPDATE event.
                        if(hcRespResponse.success==0){
                            HCResp hcResp = hcRespResponse.data.get(0);
                            mcHead = hcResp.getBasic();
                            BusProvider.getBus().post(new BusEvent("ON_HCRESP_UPDATE",hcResp));
                            ToastUtils.showToast(oThis, "保存成功");
                            finish();
                        }else{
                            // A nonzero code shows the server's err text and keeps the screen open
                            // so the form can be corrected.
                            ToastUtils.showToast(oThis, hcRespResponse.err);
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        closeProDialog();
                        ToastUtils.showToast(oThis, "服务器连接失败");
                    }
                });
            }catch (CloneNotSupportedException e) {
                // Reached only if cloning the held record fails, in which case nothing is sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * Any visible popup is dismissed first, and then a new date wheel is always opened at the
     * given view; each scroll end writes the date into the view right away, before the user
     * confirms.
     */
    private void showTimeSelect(final TextView view) {
        if (myPopupWindow != null && myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }
        MyWheelView wheelView = new MyWheelView(this, new MyWheelView.CallBack() {
            @Override
            public void onScrollFinished(Date dt) {
                view.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, dt));
            }
        });
        myPopupWindow = new MyPopupWindow(this, view, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
            @Override
            public void Cancle() {
                // Cancel clears the field, leaving the date unset rather than restoring its
                // earlier value.
                myPopupWindow.dismiss();
                view.setText("");
            }

            @Override
            public void BtnSure() {
                myPopupWindow.dismiss();
            }
        });

    }

    /**
     * Unlike the date picker, a tap while a popup is visible only closes it, so a second tap is
     * needed to open the child-number wheel.
     */
    private void showBabyNoSelect(final TextView view) {
        if (myPopupWindow != null && myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        } else {
            WheelViewStringArray wheelView = new WheelViewStringArray(this, babyNoItems, new WheelViewStringArray.BackDateImpl() {
                @Override
                public void BackDateStr(String dateStr) {
                    view.setText(dateStr);
                }
            });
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
    }
}
