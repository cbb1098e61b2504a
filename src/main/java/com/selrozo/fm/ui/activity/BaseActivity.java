package com.selrozo.fm.ui.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

/**
 * Base of the fetal-monitor module's screens: a progress dialog.
 */
public class BaseActivity extends FragmentActivity {

    protected BaseActivity oThis = this;

    private ProgressDialog proDialog;

    public void openProDialog(String msg) {
        if (proDialog == null) {
            proDialog = new ProgressDialog(this);
            proDialog.setCanceledOnTouchOutside(false);
        }
        proDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中" : msg);
        proDialog.show();
    }

    public void closeProDialog() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }
}
