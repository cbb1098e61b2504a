// Replacement for the patient framework's SysAlertDialog: the platform alert dialog.
package com.android.sys.component.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SysAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
