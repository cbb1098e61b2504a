/*
 * Shows the licence title and text in the shared popup and turns each button into an answer posted
 * on the event bus. The waiting screen learns the choice from the bus rather than from an activity
 * result.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.UMLicense;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;

/**
 * The fetal-heart interpretation agreement, showing the licence handed in as "uMLicense": the answer goes
 * back to FetalHeartRegActivity as ON_AGREE_FETAL or ON_DISAGREE_FETAL.
 */
public class FetalHeartAgreementActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_popup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The license extra is required. Its title and content are joined by a blank line.
        UMLicense license = (UMLicense) getIntent().getSerializableExtra("uMLicense");
        ((TextView) findViewById(R.id.tv_msg)).setText(license.title + "\n\n" + license.content);
        answer((Button) findViewById(R.id.btn_cancel), "不同意", "ON_DISAGREE_FETAL");
        answer((Button) findViewById(R.id.btn_ok), "同意", "ON_AGREE_FETAL");
    }

    /**
     * Sets the button's label and, on tap, posts code and then finishes, so either button closes
     * the popup right after answering.
     */
    private void answer(Button btn, String text, final String code) {
        btn.setText(text);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBus().post(new BusEvent(code));
                finish();
            }
        });
    }
}
