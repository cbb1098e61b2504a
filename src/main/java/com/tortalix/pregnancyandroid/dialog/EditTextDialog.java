/*
 * Single-line EditText dialog prefilled with the given text; on confirm the current text goes to
 * the listener, whose result decides whether the dialog closes.
 */
package com.tortalix.pregnancyandroid.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * 单行文本输入对话框，inputType为EditorInfo的输入类型
 */
public class EditTextDialog extends ConfirmDialog {

    public interface OnPositiveBtnClickListener {
        /**
         * @return true 接受输入并关闭
         */
        boolean onClick(String text);
    }

    private String text;
    private OnPositiveBtnClickListener listener;
    private int inputType;
    private EditText et;

    public EditTextDialog(Context context, String text, OnPositiveBtnClickListener listener, int inputType) {
        super(context);
        this.text = text;
        this.listener = listener;
        this.inputType = inputType;
    }

    @Override
    protected View content() {
        et = new EditText(context);
        et.setSingleLine(true);
        // inputType is applied exactly as given, so the caller chooses it, e.g. a number type for
        // numeric entry.
        et.setInputType(inputType);
        et.setText(text);
        // Puts the cursor after the prefilled text so typing appends to it.
        et.setSelection(et.getText().length());
        return et;
    }

    @Override
    protected boolean onConfirm() {
        // A null listener accepts any input and closes the dialog.
        return listener == null || listener.onClick(et.getText().toString());
    }
}
