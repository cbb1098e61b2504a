/*
 * Gets the phone number and the plain password as intent extras, which resloveIntent stores. On
 * submit the name must be non-empty and the ID number must pass
 * CompleteUserIdCardInfoActivity.isIdCard. RegisterPatientRequest is then posted with the MD5 of
 * the password. Success passes the plain password to UserLoginActivity.login, which hashes it
 * again by itself.
 */
package com.syteza.ngaripatient.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.sys.component.toast.SysToast;
import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.http.HttpClient;
import com.syteza.ngaripatient.http.request.RegisterPatientRequest;
import com.syteza.ngaripatient.publicmodule.FormActivity;

/**
 * The last step of registration: name and ID card number; the patient is registered with the verified
 * mobile number and password, then signed in.
 */
public class AppendRegisterInfoActivity extends FormActivity {
    /**
     * These stay null if the screen is opened without the startActivity extras.
     */
    private String phone;
    private String pwd;

    public static void startActivity(Context ctx, String phone, String pwd) {
        ctx.startActivity(new Intent(ctx, AppendRegisterInfoActivity.class).putExtra("phone", phone).putExtra("pwd", pwd));
    }

    @Override
    public void resloveIntent(Intent intent) {
        phone = intent.getStringExtra("phone");
        pwd = intent.getStringExtra("pwd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action button and the link are hidden, so only the submit button reaches onClick.
        setForm("完善信息", "姓名", "身份证号", null, "注册", null);
    }

    @Override
    public void onClick(View v) {
        if (TextUtil.isNull(text(mInput1))) {
            SysToast.show(this, "请输入姓名", Config.TOAST_TIME_1000);
        } else if (!CompleteUserIdCardInfoActivity.isIdCard(text(mInput2))) {
            SysToast.show(this, "请输入正确的身份证号", Config.TOAST_TIME_1000);
        } else {
            RegisterPatientRequest request = new RegisterPatientRequest();
            request.phone = phone;
            // Only the request gets the hash; pwd stays plain because login hashes it again in
            // signIn.
            request.pwd = TextUtil.stringToMD5(pwd);
            request.patientName = text(mInput1);
            request.idcard = text(mInput2);
            HttpClient.post(request, new HttpClient.onSuccessStringListener() {
                @Override
                public void onSuccess(String response) {
                    // login opens the home page and finishes this screen on success; on failure
                    // this screen stays open and a toast shows the reason.
                    UserLoginActivity.login(AppendRegisterInfoActivity.this, phone, pwd);
                }
            }, new HttpClient.onFailListener() {
                @Override
                public void onFail(int code, String msg) {
                    SysToast.show(AppendRegisterInfoActivity.this, msg, Config.TOAST_TIME_1000);
                }
            });
        }
    }
}
