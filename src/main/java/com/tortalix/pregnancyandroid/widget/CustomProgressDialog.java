package com.tortalix.pregnancyandroid.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinning wait dialog with a message, used by the base screens.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }
}
