/*
 * Reuses the mother's basic-information form. The parent's init builds the views; this class then
 * retitles the screen and fills the fields from the father's values of the passed head. On save it
 * validates the inputs and sends a head with the father's fields set, through the parent's
 * reqSave.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.Date;

/**
 * The handbook's father basic information: the mother's form and save, on the father's (Ba*)
 * fields of "mcHead".
 */
public class FatherBasicInfoActivity extends MotherBasicInfoActivity {

    /**
     * The head passed in, or null when none was given. With null, the form stays as the parent
     * left it, and save starts from a new MCHead.
     */
    private MCHead head;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run first, since it creates the views that the lines below write to.
        super.init(savedInstanceState);
        tvActionTitle.setText("父亲基本信息");
        head = (MCHead) getIntent().getSerializableExtra("mcHead");
        // Each empty or null value clears its field. The birthday keeps only its first ten
        // characters, the date part, so a stored birthday needs at least that many.
        if (head != null) {
            set(etName, head.getBaName());
            set(tvBirthDate, TextUtils.isEmpty(head.getBaBirthday()) ? "" : head.getBaBirthday().substring(0, 10));
            set(etMobil, head.getBaMobile());
            set(etWorkCompany, head.getBaCompany());
            set(etIdCardNo, head.getBaIdCardNo());
            set(etNation, head.getBaNational());
            set(etProfession, head.getBaProfession());
            set(etAddress, head.getBaAddress());
            set(etHukou, head.getBaLocation());
        }
    }

    private static void set(TextView tv, String s) {
        tv.setText(TextUtils.isEmpty(s) ? "" : s);
    }

    private static String text(EditText et) {
        return et.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Clicks other than the right action go to the parent. Save checks name, birth date, ID
        // number and mobile in that order and stops at the first empty one. It then rejects a
        // birthday later than now.
        if (v.getId() != R.id.tv_action_right) {
            super.onClick(v);
        } else if (TextUtils.isEmpty(text(etName))) {
            Toast.makeText(oThis, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tvBirthDate.getText().toString())) {
            Toast.makeText(oThis, "请输入出生日期", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(text(etIdCardNo))) {
            Toast.makeText(oThis, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(text(etMobil))) {
            Toast.makeText(oThis, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, tvBirthDate.getText().toString()).after(new Date())) {
            Toast.makeText(oThis, "生日不能在今天之后", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The clone is attempted before openProDialog, so a CloneNotSupportedException
                // only prints its trace and leaves no dialog open.
                MCHead m = head != null ? head.clone() : new MCHead();
                m.setBaName(text(etName));
                m.setBaMobile(text(etMobil));
                m.setBaCompany(text(etWorkCompany));
                m.setBaIdCardNo(text(etIdCardNo));
                m.setBaNational(text(etNation));
                m.setBaProfession(text(etProfession));
                m.setBaAddress(text(etAddress));
                m.setBaLocation(text(etHukou));
                // The picked date is parsed with the day-only pattern and written back with the
                // date-time pattern the head stores.
                m.setBaBirthday(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss,
                        MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, tvBirthDate.getText().toString())));
                openProDialog("");
                reqSave(m, URLUtils.URL_HC_SAVE_HEAD);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }
}
