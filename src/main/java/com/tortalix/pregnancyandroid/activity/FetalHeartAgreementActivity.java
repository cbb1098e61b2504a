package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;

/**
 * The fetal-heart interpretation agreement: the answer goes back to FetalHeartRegActivity as
 * ON_AGREE_FETAL or ON_DISAGREE_FETAL.
 */
public class FetalHeartAgreementActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_popup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_msg)).setText("胎心监护判读服务协议\n\n胎心监护数据将提交给医院医生判读。判读结果仅供参考，如有不适请及时就医。");
        answer((Button) findViewById(R.id.btn_cancel), "不同意", "ON_DISAGREE_FETAL");
        answer((Button) findViewById(R.id.btn_ok), "同意", "ON_AGREE_FETAL");
    }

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
