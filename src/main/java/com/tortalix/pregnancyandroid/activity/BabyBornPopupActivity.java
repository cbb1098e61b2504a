/*
 * Shows a yes/no popup on the shared popup layout. The cancel button only closes it, while the
 * confirm button opens the next screen and then closes the popup.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;

/**
 * Asked near the due date: "born" goes on to enter the babies (SaveBabiesActivity, whose
 * ON_INPUT_BABY makes HomePageFragment finish the pregnancy), or to log in first.
 */
public class BabyBornPopupActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_popup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_msg)).setText("宝宝出生了吗？");
        ((Button) findViewById(R.id.btn_cancel)).setText("还没有");
        Button ok = (Button) findViewById(R.id.btn_ok);
        ok.setText("已出生");
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes straight to SaveBabiesActivity. Otherwise LoginActivity
                // opens instead, and the baby entry is not reached from here.
                startActivity(new Intent(oThis, MyApplication.getInstance().isLogin() ? SaveBabiesActivity.class : LoginActivity.class));
                // Finishing after starting the next screen keeps the popup off the back stack, so
                // Back does not return to the question.
                finish();
            }
        });
    }
}
