/*
 * Feedback screen built on FormActivity's layout, with one multi-line input and a submit button. A
 * tap checks the trimmed text, then posts it together with AppSession.mpid through HttpClient. On
 * success it shows a toast and closes; on failure it shows the server's message and stays open so
 * the text can be sent again.
 */
package com.syteza.ngaripatient.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.sys.component.toast.SysToast;
import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.http.HttpClient;
import com.syteza.ngaripatient.http.request.SaveAdviceRequest;
import com.syteza.ngaripatient.publicmodule.FormActivity;

/**
 * Feedback: the patient's text is sent to the platform.
 */
public class SaveAdviceActivity extends FormActivity {
    public static void startActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, SaveAdviceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only hint1 and the submit text are given, so input2, the action button and the link are
        // hidden, and setForm registers this as the click listener of the submit button alone.
        setForm("意见反馈", "请输入您的意见", null, null, "提交", null);
        // This must follow setForm, because mInput1 is only looked up there.
        mInput1.setMinLines(5);
    }

    @Override
    public void onClick(View v) {
        // text() trims, so input made only of spaces counts as empty and nothing is sent.
        if (TextUtil.isNull(text(mInput1))) {
            SysToast.show(this, "请输入您的意见", Config.TOAST_TIME_1000);
            return;
        }
        SaveAdviceRequest request = new SaveAdviceRequest();
        request.mpiId = AppSession.mpid;
        request.content = text(mInput1);
        HttpClient.post(request, new HttpClient.onSuccessStringListener() {
            @Override
            public void onSuccess(String response) {
                SysToast.show(SaveAdviceActivity.this, "提交成功", Config.TOAST_TIME_1000);
                finish();
            }
        }, new HttpClient.onFailListener() {
            @Override
            public void onFail(int code, String msg) {
                SysToast.show(SaveAdviceActivity.this, msg, Config.TOAST_TIME_1000);
            }
        });
    }
}
