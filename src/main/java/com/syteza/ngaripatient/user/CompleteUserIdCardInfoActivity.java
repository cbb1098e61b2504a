/*
 * Fills both inputs from AppSession.mCurrentPatient, so a signed-in patient must already be in the
 * session when this opens. On save it edits that session Patient in place and posts it. On success
 * it replaces the session patient with the returned one and posts GetCompleteUserInfoParam. On
 * failure the two edited fields are put back.
 */
package com.syteza.ngaripatient.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.sys.component.toast.SysToast;
import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.home.GetCompleteUserInfoParam;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.HttpClient;
import com.syteza.ngaripatient.http.request.Patient_updatePatientUserInfoRequest;
import com.syteza.ngaripatient.publicmodule.FormActivity;
import com.ypy.eventbus.EventBus;

import eh.entity.mpi.Patient;

/**
 * Completes the signed-in patient's name and ID card number; the saved patient becomes the session's, and
 * GetCompleteUserInfoParam is posted.
 */
public class CompleteUserIdCardInfoActivity extends FormActivity {
    public static void startActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, CompleteUserIdCardInfoActivity.class));
    }

    /** 17 digits and a final digit or X. */
    static boolean isIdCard(String s) {
        // For example, 17 digits followed by X or x pass, while 17 digits alone, or 17 digits and
        // any other letter, fail. Only the shape is checked, not the check digit, and null fails.
        return s != null && s.matches("\\d{17}[\\dXx]");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the submit button is given a click listener, so every onClick is a save.
        setForm("完善身份信息", "姓名", "身份证号", null, "保存", null);
        mInput1.setText(AppSession.mCurrentPatient.getPatientName());
        mInput2.setText(AppSession.mCurrentPatient.getIdcard());
    }

    @Override
    public void onClick(View v) {
        if (TextUtil.isNull(text(mInput1))) {
            SysToast.show(this, "请输入姓名", Config.TOAST_TIME_1000);
        } else if (!isIdCard(text(mInput2))) {
            SysToast.show(this, "请输入正确的身份证号", Config.TOAST_TIME_1000);
        } else {
            final Patient_updatePatientUserInfoRequest request = new Patient_updatePatientUserInfoRequest();
            // Java assigns the reference here, so the request and the session share one object and
            // the edits below change the session at once.
            request.patient = AppSession.mCurrentPatient;
            // The old values are kept so that onFail can undo the in-place edits.
            final String oldName = request.patient.patientName;
            final String oldIdcard = request.patient.idcard;
            request.patient.patientName = text(mInput1);
            // Uppercasing stores a final x as X.
            request.patient.idcard = text(mInput2).toUpperCase();
            HttpClient.post(request, new HttpClient.onSuccessListener() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The reply is cast to Patient, so this request's response class must decode
                    // to Patient.
                    AppSession.saveAppSessionData("mCurrentPatient", (Patient) response);
                    EventBus.getDefault().post(new GetCompleteUserInfoParam());
                    finish();
                }
            }, new HttpClient.onFailListener() {
                @Override
                public void onFail(int code, String msg) {
                    request.patient.patientName = oldName;
                    request.patient.idcard = oldIdcard;
                    SysToast.show(CompleteUserIdCardInfoActivity.this, msg, Config.TOAST_TIME_1000);
                }
            });
        }
    }
}
