package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.zxing.QRCodeImage;

/**
 * Shows a home visit's "verificationCode" as a QR code and as text, for the doctor to check.
 */
public class verificationCodeActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_image;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String code = getIntent().getStringExtra("verificationCode");
        titleBar("验证码");
        ((TextView) findViewById(R.id.tv)).setText(code);
        ((ImageView) findViewById(R.id.iv)).setImageBitmap(QRCodeImage.create2DCode(code));
    }
}
