// Replacement for the patient framework's SysWaitingDialog: one shared progress dialog.
package com.android.sys.component;

import android.app.ProgressDialog;
import android.content.Context;

public class SysWaitingDialog {
    private static ProgressDialog dialog;

    public static void show(Context ctx, int messageRes) {
        cancle();
        dialog = new ProgressDialog(ctx);
        dialog.setMessage(ctx.getText(messageRes));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancle() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
