/*
 * Edits the husband's name and workplace inside a GravidaSqjk record kept as JSON in shared
 * preferences. init parses the stored record and fills the inputs; the back area and the save text
 * both call saveData, which copies the inputs back, serialises the whole record and stores it with
 * a flag telling whether both required values are filled, then closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.GravidaSqjk;
import com.tortalix.pregnancyandroid.util.SPKEYS;

//丈夫基本信息
public class HusbandBasicActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_gzdw)
    EditText etGzdw;
    @InjectView(R.id.et_dwdh)
    EditText etDwdh;

    private GravidaSqjk gravidaSqjk;

    @Override
    protected int layoutResId() {
        return R.layout.activity_husband_basic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvActionTitle.setText("丈夫基本信息");
        tvActionRight.setText("保存");

        // With nothing stored, the default "{}" yields a record with no values, so the checks
        // below leave the inputs blank.
        String json = sp.getString("gravidaSqjk", "{}");
        gravidaSqjk = JSON.parseObject(json, GravidaSqjk.class);

        if (!TextUtils.isEmpty(gravidaSqjk.getZfxm()))
            etName.setText(gravidaSqjk.getZfxm());
        if (!TextUtils.isEmpty(gravidaSqjk.getZfgzdw()))
            etGzdw.setText(gravidaSqjk.getZfgzdw());
    }

    @OnClick({R.id.ll_action_left, R.id.tv_action_right})
    public void onClick(View view) {
        // Back and save do the same thing, so leaving the screen this way always saves.
        switch (view.getId()) {
            case R.id.ll_action_left:
                saveData();
                break;

            case R.id.tv_action_right:
                saveData();
                break;
        }
    }

    private void setInfo(){


        gravidaSqjk.setZfxm(etName.getText().toString());

        gravidaSqjk.setZfgzdw(etGzdw.getText().toString());
    }

    private void saveData() {

        setInfo();

        // The whole record is written back, so fields parsed in init stay as they were; only the
        // two husband values change.
        String json = JSON.toJSON(gravidaSqjk).toString();

        // 信息是否填写完成
        boolean infoWriteOver = isWriteOver();

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("gravidaSqjk", json);
        edit.putBoolean(SPKEYS.husbandBasicInfoOver, infoWriteOver);
        edit.commit();

        finish();
    }

    /**
     * 判断必填的信息是否已填写
     */
    private boolean isWriteOver() {

        // Both name and workplace must be non-empty; the unit phone input is not part of this
        // check.
        boolean zfxmOver = !TextUtils.isEmpty(gravidaSqjk.getZfxm())
                && !TextUtils.isEmpty(gravidaSqjk.getZfgzdw());

        return zfxmOver;
    }

}
