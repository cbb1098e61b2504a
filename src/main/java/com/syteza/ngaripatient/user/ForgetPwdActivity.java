/*
 * Two buttons share one onClick: the action button asks for an SMS code, and the submit button
 * moves on to the next step. Both first need a valid mobile number in input1. Submit also needs a
 * non-empty code, then passes the number and the code to ResetPasswordActivity and closes this
 * screen. The code is not checked against the server here.
 */
package com.syteza.ngaripatient.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.android.sys.component.toast.SysToast;
import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.http.HttpClient;
import com.syteza.ngaripatient.http.request.SendVCodeForRegisteredPatientRequest;
import com.syteza.ngaripatient.publicmodule.FormActivity;

/**
 * Forgotten password: the registered mobile number gets an SMS code; number and code go on to
 * ResetPasswordActivity, where the new password is set.
 */
public class ForgetPwdActivity extends FormActivity {
    public static void startActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, ForgetPwdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The link text is null, so the link is hidden and only the action and submit buttons
        // reach onClick.
        setForm("找回密码", "手机号", "验证码", getString(R.string.get_validate_key), "下一步", null);
        mInput1.setInputType(InputType.TYPE_CLASS_PHONE);
        mInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void onClick(View v) {
        String phone = text(mInput1);
        // This check comes before the id switch, so an invalid number blocks both buttons.
        if (!TextUtil.isMobileNumber(phone)) {
            SysToast.show(this, R.string.register_phonenumber_format_error, Config.TOAST_TIME_1000);
        } else if (v.getId() == R.id.patient_action) {
            SendVCodeForRegisteredPatientRequest request = new SendVCodeForRegisteredPatientRequest();
            request.phone = phone;
            // Each tap sends a new request; the button is not disabled while one is in flight.
            HttpClient.post(request, new HttpClient.onSuccessStringListener() {
                @Override
                public void onSuccess(String response) {
                    SysToast.show(ForgetPwdActivity.this, R.string.send_success, Config.TOAST_TIME_1000);
                }
            }, new HttpClient.onFailListener() {
                @Override
                public void onFail(int code, String msg) {
                    SysToast.show(ForgetPwdActivity.this, msg, Config.TOAST_TIME_1000);
                }
            });
        } else if (v.getId() == R.id.patient_submit) {
            if (TextUtil.isNull(text(mInput2))) {
                SysToast.show(this, R.string.validate_code_empty, Config.TOAST_TIME_1000);
            } else {
                ResetPasswordActivity.startActivity(this, phone, text(mInput2));
                // Finishing here means Back from the reset screen does not return to this form.
                finish();
            }
        }
    }
}
