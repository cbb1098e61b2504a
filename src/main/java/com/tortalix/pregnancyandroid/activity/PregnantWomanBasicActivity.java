/*
 * Edits and saves the pregnant woman's basic profile, held in a GravidaSqjk record. init takes the
 * four choice lists from the AllBaseInfo extra and prefills the form, first from the session
 * patient and then from the record stored as JSON in preferences, mapping stored codes to display
 * names. Text fields are copied into the record only at save time, while the date picker and
 * choice popups write to it as soon as a value is picked. Back and save both run saveData, and
 * myPopupWindow holds whichever popup is open.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.syteza.ngaripatient.AppSession;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.AllBaseInfo;
import com.tortalix.pregnancyandroid.model.BaseInfo;
import com.tortalix.pregnancyandroid.model.GravidaSqjk;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.SPKEYS;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.view.MyCommonView;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;

import java.util.Date;
import java.util.List;

// 孕妇基本信息页面
public class PregnantWomanBasicActivity extends BaseActivity {
    /**
     * One popup slot per instance of this screen; each opener dismisses the previous one first.
     */
    private MyPopupWindow myPopupWindow = null;
    /**
     * Must arrive as the "allBaseInfo" intent extra; init reads its lists without a null check.
     */
    private AllBaseInfo allBaseInfo;
    /**
     * Code/name pairs offered in the country picker. For this list and the three below, a picked
     * position indexes straight back into the same list to fetch the code saved in gravidaSqjk.
     */
    private List<BaseInfo> country;
    private List<BaseInfo> minzu;
    private List<BaseInfo> wenhuachengdu;
    /**
     * Working copy of the saved record: loaded in init, changed by the pickers and setInfo, and
     * written back by saveData.
     */
    private GravidaSqjk gravidaSqjk;
    private List<BaseInfo> zhiye;

    @Override
    protected int layoutResId() {
        return R.layout.activity_pregnat_woman_basic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionRight.setText("保存");
        tvActionTitle.setText("孕妇基本信息");

        etCardListener();

        allBaseInfo = (AllBaseInfo) getIntent().getSerializableExtra("allBaseInfo");
        country = allBaseInfo.country;
        minzu = allBaseInfo.minzu;
        wenhuachengdu = allBaseInfo.wenhuachengdu;
        zhiye = allBaseInfo.zhiye;

        // Session values are only a first fill. The stored record is applied afterwards, so any
        // non-empty stored value replaces them; for example, a session mobile number stays only
        // when the stored lxdh is empty.
        if (!TextUtils.isEmpty(AppSession.mCurrentPatient.getPatientName()))
            tvPregnancyWomanName.setText(AppSession.mCurrentPatient.getPatientName());
        if (!TextUtils.isEmpty(AppSession.mCurrentPatient.getMobile()))
            etMobil.setText(AppSession.mCurrentPatient.getMobile());
        if (!TextUtils.isEmpty(AppSession.mCurrentPatient.getIdcard()))
            etCredentialNo.setText(AppSession.mCurrentPatient.getIdcard());

        // With nothing stored, the default "{}" is parsed, so the record comes from an empty
        // object and only fields it reports as non-empty are shown.
        String stringGravidaSqjk = sp.getString("gravidaSqjk", "{}");
        gravidaSqjk = JSON.parseObject(stringGravidaSqjk, GravidaSqjk.class);
        if (!TextUtils.isEmpty(gravidaSqjk.getXm()))
            tvPregnancyWomanName.setText(gravidaSqjk.getXm());
        if (!TextUtils.isEmpty(gravidaSqjk.getCsrq()))
            tvBirthDate.setText(gravidaSqjk.getCsrq());
        if (!TextUtils.isEmpty(gravidaSqjk.getLxdh()))
            etMobil.setText(gravidaSqjk.getLxdh());
        if (!TextUtils.isEmpty(gravidaSqjk.getJtyb()))
            etZipCode.setText(gravidaSqjk.getJtyb());
        if (!TextUtils.isEmpty(gravidaSqjk.getZjhm()))
            etCredentialNo.setText(gravidaSqjk.getZjhm());
        // Stored codes are shown by their names. The whole list is scanned, so the last entry
        // whose value equals the code wins, and a code missing from the list leaves the text as
        // laid out.
        if (!TextUtils.isEmpty(gravidaSqjk.getGj()))
            for (BaseInfo b : country) {
                if (b.value.equals(gravidaSqjk.getGj()))
                    tvCountry.setText(b.name);
            }
        if (!TextUtils.isEmpty(gravidaSqjk.getMz()))
            for (BaseInfo b : minzu) {
                if (b.value.equals(gravidaSqjk.getMz()))
                    tvNation.setText(b.name);
            }
        if (!TextUtils.isEmpty(gravidaSqjk.getWhcd()))
            for (BaseInfo b : wenhuachengdu) {
                if (b.value.equals(gravidaSqjk.getWhcd()))
                    tvEducation.setText(b.name);
            }
        if (!TextUtils.isEmpty(gravidaSqjk.getZy()))
            for (BaseInfo b : zhiye) {
                if (b.value.equals(gravidaSqjk.getZy()))
                    tvProfession.setText(b.name);
            }
    }


    @InjectView(R.id.et_pregnancy_woman_name)
    EditText tvPregnancyWomanName;
    @InjectView(R.id.tv_birth_date)
    TextView tvBirthDate;
    @InjectView(R.id.et_mobil)
    EditText etMobil;
    @InjectView(R.id.et_zip_code)
    EditText etZipCode;
    @InjectView(R.id.et_credential_no)
    EditText etCredentialNo;

    @InjectView(R.id.tv_country)
    TextView tvCountry;
    @InjectView(R.id.rl_country)
    RelativeLayout rlCountry;
    @InjectView(R.id.tv_nation)
    TextView tvNation;
    @InjectView(R.id.rl_nation)
    RelativeLayout rlNation;
    @InjectView(R.id.tv_education)
    TextView tvEducation;
    @InjectView(R.id.rl_education)
    RelativeLayout rlEducation;
    @InjectView(R.id.tv_profession)
    TextView tvProfession;
    @InjectView(R.id.rl_profession)
    RelativeLayout rlProfession;
    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.rl_birth_date)
    RelativeLayout rlBirthDate;

    private void etCardListener() {

        etCredentialNo.addTextChangedListener(new TextWatcher() {
            // Set on every change and read in afterTextChanged to tell typing apart from deletion.
            private boolean inserted;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inserted = count > before;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCard = s.toString();
                Log.d(idCard);
                // Keeps the cursor at the end after each change, including changes made by setText
                // in this watcher and in the delete handler.
                etCredentialNo.setSelection(idCard.length());
                // Only an insertion that brings the text to exactly 17 chars qualifies. The
                // setText below re-enters this watcher at 18 chars, so nothing is appended twice.
                if (inserted && s.length() == 17) {
                    // 输入满17位时，若校验位为 x 则自动补上
                    char idCardX = StringUtil.getLastIDCardX(idCard);
                    if (idCardX == 'x') {
                        etCredentialNo.setText(idCard + idCardX);
                    }
                }
            }
        });

        // Delete is handled here: one char before the cursor is removed, then if the text holds
        // 'x' the last char is dropped too. Only delete key events are consumed.
        etCredentialNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int index = etCredentialNo.getSelectionStart();
                    Editable editable = etCredentialNo.getText();
                    if (index != 0) {
                        editable.delete(index - 1, index);
                        String IDCard = editable.toString();
                        if (IDCard.contains("x")) {
                            IDCard = IDCard.substring(0, IDCard.length() - 1);
                        }
                        // Replacing the whole text fires the watcher with fewer chars than before,
                        // so inserted becomes false and no check char is added back.
                        etCredentialNo.setText(IDCard);
                    }
                }
                // Delete is consumed on both key down and key up, so the widget never runs its own
                // deletion. For example, with 18 chars ending in x and the cursor at the end, the
                // x is removed, no x remains, and 17 digits are set.
                return keyCode == KeyEvent.KEYCODE_DEL;
            }
        });
    }

    /**
     * Each choice row passes its own code, from 2 to 5, which setMessage maps to a field of the
     * record.
     */
    @OnClick({R.id.ll_action_left, R.id.rl_birth_date, R.id.rl_profession, R.id.rl_nation, R.id.rl_country, R.id.rl_education, R.id.tv_action_right})
    public void onClick(final View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_action_left:
                case R.id.tv_action_right:
                    saveData();
                    break;
                case R.id.rl_birth_date:
                    showTimeSelect(tvBirthDate);
                    break;
                case R.id.rl_country:
                    clickShowWindows(2, tvCountry, country);
                    break;
                case R.id.rl_nation:
                    clickShowWindows(3, tvNation, minzu);
                    break;
                case R.id.rl_education:
                    clickShowWindows(4, tvEducation, wenhuachengdu);
                    break;
                case R.id.rl_profession:
                    clickShowWindows(5, tvProfession, zhiye);
                    break;
            }
        } catch (NullPointerException e) {
            // Any NullPointerException raised by these handlers, such as a null choice list
            // reaching clickShowWindows, ends in this toast instead of a crash.
            Toast.makeText(oThis, "数据为空", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only the four free-text fields are copied here; the birth date and choice codes are already
     * in the record from their pickers.
     */
    private void setInfo(){
        gravidaSqjk.setXm(tvPregnancyWomanName.getText().toString());
        gravidaSqjk.setLxdh(etMobil.getText().toString());
        gravidaSqjk.setJtyb(etZipCode.getText().toString());
        gravidaSqjk.setZjhm(etCredentialNo.getText().toString());
    }

    private void saveData() {
        // setInfo runs first so that both the JSON and the completeness check see the latest typed
        // text.
        setInfo();
        String jsonGravidaSqjk = JSON.toJSON(gravidaSqjk).toString();
        boolean flag = isWriteOver();
        SharedPreferences.Editor ed = sp.edit();
        // commit writes synchronously, so both values are stored before finish; the save goes
        // ahead even when the flag is false.
        ed.putString("gravidaSqjk", jsonGravidaSqjk);
        ed.putBoolean(SPKEYS.pregnantBasicInfoOver,flag);
        ed.commit();
        Toast.makeText(oThis,"保存成功!",Toast.LENGTH_SHORT).show();
        finish();
    }

    private boolean isWriteOver() {
        // True only when all nine fields are non-empty; for example, a form with everything filled
        // except the zip code stores false.
        return !TextUtils.isEmpty(gravidaSqjk.getXm())
            &&!TextUtils.isEmpty(gravidaSqjk.getCsrq())
            &&!TextUtils.isEmpty(gravidaSqjk.getLxdh())
            &&!TextUtils.isEmpty(gravidaSqjk.getJtyb())
            &&!TextUtils.isEmpty(gravidaSqjk.getZjhm())
            &&!TextUtils.isEmpty(gravidaSqjk.getGj())
            &&!TextUtils.isEmpty(gravidaSqjk.getMz())
            &&!TextUtils.isEmpty(gravidaSqjk.getWhcd())
            &&!TextUtils.isEmpty(gravidaSqjk.getZy());
    }

    /**
     * 封装popu的方法，向各属性中赋值
     */
    private void clickShowWindows(final int code, final TextView tv, final List<BaseInfo> baseInfos) {
        // Closes any open popup, whether a picker or a list, so at most one is shown.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
            myPopupWindow = null;
        }
        // Names are taken in list order, so the position the popup reports is a valid index into
        // baseInfos and into the matching list in setMessage.
        String[] stringList = new String[baseInfos.size()];
        for (int i = 0; i < baseInfos.size(); i++) {
            stringList[i] = baseInfos.get(i).name;
        }
        MyCommonView myCommonView  = new MyCommonView(this, stringList, new MyCommonView.BackComImpl() {
            @Override
            public void BackData(int position, String data) {
                tv.setText(data);
                myPopupWindow.dismiss();
                // The slot must be emptied here; otherwise the next birth-date tap would find it
                // set and only dismiss.
                myPopupWindow = null;
                setMessage(code, position);
            }
        });
        myPopupWindow = new MyPopupWindow(this, tv, myCommonView.initView());
    }

    private void setMessage(int code, int position) {
        // Codes match the cases in onClick; any other code changes nothing.
        switch (code) {
            case 2:
                gravidaSqjk.setGj(country.get(position).value);
                break;
            case 3:
                gravidaSqjk.setMz(minzu.get(position).value);
                break;
            case 4:
                gravidaSqjk.setWhcd(wenhuachengdu.get(position).value);
                break;
            case 5:
                gravidaSqjk.setZy(zhiye.get(position).value);
                break;
        }
    }

    /**
     * 选择时间，用时间加载器
     */
    private void showTimeSelect(final TextView tv) {
        // Works as a toggle: when any popup, including a choice list, is open, this tap only
        // closes it, and the next tap opens the date picker.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
            myPopupWindow = null;
        } else {
            MyWheelView myWheelView = new MyWheelView(this, new MyWheelView.CallBack() {
                @Override
                public void onScrollFinished(Date date) {
                    // Each finished scroll writes the date to the text and, through that text, to
                    // csrq, so the record follows the wheel before any confirm.
                    tv.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date));
                    gravidaSqjk.setCsrq(tv.getText().toString());
                }
            });
            myPopupWindow = new MyPopupWindow(this, tv, myWheelView.getView(), new MyPopupWindow.BackListenImpl() {
                @Override
                public void Cancle() {
                    myPopupWindow.dismiss();
                    myPopupWindow = null;
                    // Cancel clears only the shown date; csrq keeps whatever the last scroll
                    // stored.
                    tv.setText("");
                }

                @Override
                public void BtnSure() {
                    // Confirm dismisses and empties the slot, so the next tap on birth date
                    // opens a picker.
                    myPopupWindow.dismiss();
                    myPopupWindow = null;
                }
            });
        }

    }
}
