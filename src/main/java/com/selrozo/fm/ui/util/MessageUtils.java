package com.selrozo.fm.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

public class MessageUtils {

    /** A message with an OK button. */
    public static void showMsgDialogClick(Context ctx, String title, String msg, View.OnClickListener ok) {
        show(ctx, title, msg, ok, null, false);
    }

    /** A message with OK and cancel buttons. */
    public static void showMsgDialogClick(Context ctx, String title, String msg, View.OnClickListener ok,
                                          View.OnClickListener cancel) {
        show(ctx, title, msg, ok, cancel, true);
    }

    private static void show(Context ctx, String title, String msg, final View.OnClickListener ok,
                             final View.OnClickListener cancel, boolean twoButtons) {
        AlertDialog.Builder b = new AlertDialog.Builder(ctx).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ok != null) ok.onClick(null);
                    }
                });
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        if (twoButtons) {
            b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancel != null) cancel.onClick(null);
                }
            });
        }
        b.show();
    }
}
