/*
 * Base for the simple form screens. Each subclass calls setForm once in onCreate, reads its inputs
 * with text() and handles button taps in onClick, which setForm registers as the click listener.
 * The SysFragmentActivity hooks get empty bodies so that subclasses override only the ones they
 * use.
 */
package com.syteza.ngaripatient.publicmodule;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.sys.component.SysFragmentActivity;
import com.syteza.ngaripatient.R;

/**
 * A form screen of the patient module (layout patient_form): two inputs, a secondary button, the main
 * button and a link, each shown only when given a text.
 */
public abstract class FormActivity extends SysFragmentActivity {
    protected EditText mInput1;
    protected EditText mInput2;

    protected void setForm(String title, String hint1, String hint2, String action, String submit, String link) {
        setContentViewWithHintActionBar(R.layout.patient_form);
        mHintView.getActionBar().setTitle(title);
        mInput1 = (EditText) findViewById(R.id.patient_input1);
        mInput2 = (EditText) findViewById(R.id.patient_input2);
        // texts and ids are parallel arrays. Indexes 0 and 1 are the inputs, whose text becomes a
        // hint. Indexes 2 to 4 are action, submit and link, whose text becomes the label and whose
        // taps go to this.
        String[] texts = {hint1, hint2, action, submit, link};
        int[] ids = {R.id.patient_input1, R.id.patient_input2, R.id.patient_action, R.id.patient_submit, R.id.patient_link};
        for (int i = 0; i < ids.length; i++) {
            TextView v = (TextView) findViewById(ids[i]);
            if (texts[i] == null) {
                v.setVisibility(View.GONE);
            } else if (i < 2) {
                // The inputs get no click listener, so only the three buttons reach onClick.
                v.setHint(texts[i]);
            } else {
                v.setText(texts[i]);
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * The value is trimmed, so "  13 " yields "13" and input made only of spaces yields "".
     */
    protected String text(EditText input) {
        return input.getText().toString().trim();
    }

    @Override
    public void resloveIntent(Intent intent) {
    }

    @Override
    public void initData() {
    }

    @Override
    public Object getInstanceParam(Object obj) {
        return null;
    }

    @Override
    public void handle(View view, Object param) {
    }
}
