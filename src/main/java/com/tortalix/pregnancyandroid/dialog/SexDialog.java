/*
 * Two-option radio dialog. Its confirm always closes it and reports the chosen option's index to
 * the listener, or reports nothing when no option was picked.
 */
package com.tortalix.pregnancyandroid.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 宝宝性别选择：0小公主，1小王子
 */
public class SexDialog extends ConfirmDialog {

    public interface OnPositiveBtnClickListener {
        void onClick(int value);
    }

    private static final String[] SEXES = {"小公主", "小王子"};

    private OnPositiveBtnClickListener listener;
    private RadioGroup rg;

    public SexDialog(Context context, OnPositiveBtnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View content() {
        rg = new RadioGroup(context);
        for (int i = 0; i < SEXES.length; i++) {
            RadioButton rb = new RadioButton(context);
            // Ids start at 1 because getCheckedRadioButtonId returns -1 when nothing is checked;
            // the first option gets id 1 and is reported as 0.
            rb.setId(i + 1);
            rb.setText(SEXES[i]);
            rg.addView(rb);
        }
        return rg;
    }

    @Override
    protected boolean onConfirm() {
        int checked = rg.getCheckedRadioButtonId();
        if (checked > 0 && listener != null)
            listener.onClick(checked - 1);
        return true;
    }
}
