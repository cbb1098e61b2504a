package com.selrozo.fm.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The non-cancelable choice after a monitoring: submit for reading, auto score, save or abort.
 * builder() must run before show().
 */
public class FetalHeartDialog {

    public interface Callback {
        void onClickSubmit();

        void onClickScore();

        void onClickSave();

        void onClickAbort();
    }

    private final Context context;
    private final Callback callback;
    private AlertDialog dialog;

    public FetalHeartDialog(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public FetalHeartDialog builder() {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        String[] names = {"提交医生判读", "自动评分", "保存", "放弃"};
        for (int i = 0; i < names.length; i++) {
            final int which = i;
            Button btn = new Button(context);
            btn.setText(names[i]);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback == null) return;
                    if (which == 0) callback.onClickSubmit();
                    else if (which == 1) callback.onClickScore();
                    else if (which == 2) callback.onClickSave();
                    else callback.onClickAbort();
                }
            });
            ll.addView(btn);
        }
        dialog = new AlertDialog.Builder(context).setTitle("监护完成").setView(ll).create();
        dialog.setCancelable(false);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
