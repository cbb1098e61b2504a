/*
 * Every dialog goes through show, which builds an AlertDialog with a 确定 button and, when asked, a
 * 取消 button. click wraps each View listener so that it receives the pressed Button. The public
 * overloads differ only in title, listeners and whether the cancel button appears.
 */
package com.tortalix.pregnancyandroid.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts and message dialogs. A dialog's listeners run when their button is pressed; the dialog
 * closes either way.
 */
public class MessageUtils {

    public interface CommonClickCallBack {
        void onCommonClickCallBack();
    }

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsgToastCenter(Context ctx, String msg) {
        Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMsgDialog(Context ctx, String msg) {
        // An empty title means no title bar, because show skips setTitle for it.
        show(ctx, "", msg, null, false, null, null);
    }

    public static void showMsgDialogClick(Context ctx, String msg, View.OnClickListener ok) {
        show(ctx, "", msg, ok, false, null, null);
    }

    public static void showMsgDialogClick(Context ctx, String title, String msg, View.OnClickListener ok) {
        show(ctx, title, msg, ok, false, null, null);
    }

    /** With a cancel button. */
    public static void showMsgDialogClick(Context ctx, String title, String msg, View.OnClickListener ok, View.OnClickListener cancel) {
        show(ctx, title, msg, ok, true, cancel, null);
    }

    /**
     * onCancel runs when the dialog is closed by back or an outside tap, not when either button is
     * pressed.
     */
    public static void showMsgDialogClick(Context ctx, String title, String msg, View.OnClickListener ok, View.OnClickListener cancel, DialogInterface.OnCancelListener onCancel) {
        show(ctx, title, msg, ok, true, cancel, onCancel);
    }

    /** Shows msg; pressing OK runs the callback. */
    public static void redirectToRecevier(Context ctx, String msg, final CommonClickCallBack callBack) {
        showMsgDialogClick(ctx, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack must not be null; it runs only when OK is pressed.
                callBack.onCommonClickCallBack();
            }
        });
    }

    private static void show(Context ctx, String title, String msg, View.OnClickListener ok, boolean withCancel,
                             View.OnClickListener cancel, DialogInterface.OnCancelListener onCancel) {
        // A null ok still gives a 确定 button, which only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setMessage(msg).setOnCancelListener(onCancel)
                .setPositiveButton("确定", click(ok));
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // With a null cancel, 取消 likewise only closes the dialog.
        if (withCancel) builder.setNegativeButton("取消", click(cancel));
        builder.show();
    }

    /**
     * A null listener maps to a null dialog listener, so the button just dismisses.
     */
    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        if (listener == null) return null;
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dialog is the AlertDialog that the builder showed, and which is the button id
                // (BUTTON_POSITIVE or BUTTON_NEGATIVE), so getButton hands the listener the Button
                // that was pressed.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
