/*
 * Shows a form where the current pregnant user confirms name, ID number, mobile and birthday and
 * accepts the fetal heart reading agreement, then posts the edited record to the server. init
 * fills the relation list, attaches text watchers and only then pre-fills the form from the
 * application's current user, so the watchers set the confirm button's state from the start.
 * Clicks reach OnClick, which opens the date wheel or relation picker, toggles the agreement flag,
 * opens the agreement screen or calls saveGravida. Both pickers share myPopupWindow, and the
 * agreement flag changes either here or through onBusEvent; saveGravida re-checks every field and
 * the flag before sending.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.GetHealthCareBasicMessage;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.GravidaData;
import com.tortalix.pregnancyandroid.model.HealthCareBasicBean;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.MyCommonView;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetalHeartRegActivity extends BaseActivity {


    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.et_fetal_heart_name)
    EditText etName;
    @InjectView(R.id.et_fetal_heart_sfzh)
    EditText etSfzh;
    @InjectView(R.id.tv_fetal_heart_date)
    TextView tvDate;
    @InjectView(R.id.et_fetal_heart_mobile)
    TextView etMobile;
    @InjectView(R.id.et_fetal_heart_lxrname)
    EditText etlxrName;
    @InjectView(R.id.tv_fetal_heart_counter)
    TextView tvCounter;
    @InjectView(R.id.et_fetal_heart_lxrmobile)
    EditText etlxrMobile;
    @InjectView(R.id.im_check)
    ImageView imCheck;
    @InjectView(R.id.tv_xieyi)
    TextView tvXieyi;
    @InjectView(R.id.btn_fetal_heart_confirm)
    Button btnConfirm;

    /**
     * Code and name of the relation last picked in clickShowWindows, taken from counter by the
     * picked position.
     */
    private String counterCode;
    private String counterName;

    /**
     * One popup reference is shared by the relation picker and the date picker. Each opener
     * dismisses whatever is here first.
     */
    private MyPopupWindow myPopupWindow = null;
    /**
     * Relation choices filled once by setReValue in init; positions here match the positions shown
     * by clickShowWindows.
     */
    private List<HealthCareBasicBean> counter = new ArrayList<HealthCareBasicBean>();

    private List<GetHealthCareBasicMessage> getHealthCareBasicMessages = new ArrayList<GetHealthCareBasicMessage>();

    private GravidaData gravidaData = new GravidaData();

    private Gravida gravida = new Gravida();

    /**
     * Agreement checkbox state; it starts true, so the agreement counts as accepted until the user
     * unticks it or a disagree event arrives.
     */
    private boolean flag = true;


    @Override
    protected int layoutResId() {
        return R.layout.activity_fetal_heart_reg;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("确认孕妇信息");


        String strs = "《胎心判读协议》";
        SpannableStringBuilder style = new SpannableStringBuilder(strs);
        // Colours characters 1 up to length - 1, the title between the 《 and 》 marks: for this
        // 8-character string that is the span from 1 to 7, leaving both marks in the default
        // colour.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink2)), 1, strs.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXieyi.setText(style);

        // Must run before any relation picker opens, because clickShowWindows and its callback
        // index into counter.
        setReValue();

        // Watchers are added before the fields are filled further down, so those setText calls
        // already run setSubmitStatus and set the button's first colour and clickability.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSfzh.addTextChangedListener(new TextWatcher() {
            private boolean inserted;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // inserted is true only when the change added characters; deleting from 18 back to
                // 17 leaves it false, so a removed 'x' isn't put back.
                inserted = i2 > i1;
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String show = editable.toString();
                Log.d(show);
                // complete the check character 'x' once 17 digits are entered
                if (inserted && editable.length() == 17) {
                    // Example: typing the 17th digit gives before 0 and count 1, so inserted is
                    // true and length is 17; if the check character is 'x', setText makes the text
                    // 18 long. That setText fires this watcher again with length 18, so it doesn't
                    // repeat.
                    char c = StringUtil.getLastIDCardX(show);
                    if (c == 'x') {

                        etSfzh.setText(show + c);
                    }
                }
            }
        });

        tvDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Replaces the field's initial value with the application's current user; saveGravida
        // later reads the user from the application again, not from this field.
        gravida = application.getUser_2();
        etName.setText(gravida.getName());
        etMobile.setText(gravida.getMobile());
        etSfzh.setText(gravida.getIdNo());
        etlxrMobile.setText("");
        if (!TextUtils.isEmpty(gravida.getBirthday())) {
            // Keeps only the first ten characters of the stored birthday, the length of a
            // year-month-day date.
            tvDate.setText(gravida.getBirthday().substring(0, 10));
        }

        // Puts the cursor after any pre-filled name so typing appends to it.
        etName.requestFocus();
        if(!TextUtils.isEmpty(etName.getText().toString())) {
            etName.setSelection(etName.getText().length());
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick({R.id.tv_fetal_heart_date, R.id.tv_fetal_heart_counter, R.id.rel_check, R.id.tv_xieyi, R.id.btn_fetal_heart_confirm})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.tv_fetal_heart_date:
                showTimeSelect(tvDate);
                break;
            case R.id.tv_fetal_heart_counter:
                clickShowWindows(tvCounter, counter);
                break;
            case R.id.rel_check:
                // Flips flag and the check image together, so the image always shows the state
                // saveGravida will test.
                if (flag == true) {
                    imCheck.setImageResource(R.drawable.check_unselected);
                    flag = false;
                } else {
                    imCheck.setImageResource(R.drawable.check_selected);
                    flag = true;
                }
                break;
            case R.id.tv_xieyi:
                Intent intent;
                // Passes this activity's "uMLicense" extra on unchanged to the agreement screen.
                intent = new Intent(oThis, FetalHeartAgreementActivity.class)
                        .putExtra("uMLicense", getIntent().getSerializableExtra("uMLicense"));
                startActivity(intent);
                AnimUtils.InDownOutDown(oThis);
                break;
            case R.id.btn_fetal_heart_confirm:
                // saveGravida repeats the checks because the button's clickable state covers the
                // four fields but not flag.
                saveGravida(URLUtils.URL_SAVE_GRAVIDA);
                break;
        }
    }

    private String converBasic(String strInput) {

        if (strInput.equals("") || strInput == null)
            return "";

        StringBuffer result = new StringBuffer() ;
        for(int i = 0; i < strInput.length(); ++i) {
            result.append("\\u" + Integer.toString(strInput.charAt(i),16));
        }
        return result.toString();
    }


    /**
     * 保存孕妇信息
     * @param url
     */
    private void saveGravida(String url) {

        String name = etName.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            Toast.makeText(oThis, "姓名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        String sfzh = etSfzh.getText().toString().trim();
        if (StringUtil.isEmpty(sfzh)) {
            Toast.makeText(oThis, "身份证不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        String mobile = etMobile.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            Toast.makeText(oThis, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        String birthday = tvDate.getText().toString().trim();
        if (StringUtil.isEmpty(birthday)) {
            Toast.makeText(oThis, "生日不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Format checks come only after all four emptiness checks pass, and each failure returns
        // at once, so only the first problem found is shown.
        boolean cardIsOver = StringUtil.isIDCard(sfzh);
        boolean mobilIsOver = StringUtil.isMobile(mobile);
        if(!cardIsOver){
            Toast.makeText(oThis, "请输入正确的身份证号！", Toast.LENGTH_SHORT).show();
            return ;
        }

        if(!mobilIsOver){
            Toast.makeText(oThis, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return ;
        }

        if(!flag){
            Toast.makeText(oThis, "请勾选用户协议", Toast.LENGTH_SHORT).show();
            return ;
        }


        try {
            // Edits go to the object returned by clone(), while the hospital and record IDs sent
            // beside it are read from the application's user.
            Gravida gravida = MyApplication.getInstance().getUser_2().clone();

            gravida.setMobile(mobile);
            gravida.setName(name);
            gravida.setIdNo(sfzh);
            gravida.setBirthday(birthday);

            // The server receives the whole edited record as JSON under gravidaJson, plus the two
            // IDs as decimal strings.
            Map<String, String> map = new HashMap<>();
            map.put("gravidaJson", JSON.toJSONString(gravida));
            map.put("yxtHospitalID", "" + application.getUser_2().getHospitalID());
            map.put("gravidaID", "" + application.getUser_2().getId());

            openProDialog("");
            new BaseAsyncTask(map, url) {
                @Override
                protected void onPostExecute(JSONObject result) {
                    // The progress dialog is closed before branching so it is dismissed on every
                    // outcome.
                    closeProDialog();
                    super.onPostExecute(result);
                    if (result != null) {
                        // success 0 means saved: the caller gets RESULT_OK and this screen closes;
                        // any other value shows the server's err text, and a null result shows a
                        // connection failure message.
                        if (result.getInteger("success") == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(oThis, result.getString("err"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();

        } catch (CloneNotSupportedException e) {
            // If cloning fails nothing is sent, and no progress dialog is left open because it is
            // only opened after the clone.
            e.printStackTrace();
        }
    }

    /**
     * Always closes any open popup first, then lists the names from list and opens a picker
     * anchored at view.
     */
    private void clickShowWindows(final View view, List<HealthCareBasicBean> list) {

        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
            myPopupWindow = null;
        }

        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getName();
        }
        MyCommonView commonView = new MyCommonView(this, strings, new MyCommonView.BackComImpl() {
            @Override
            public void BackData(int p, String result) {
                ((TextView) view).setText(result);
                // Dismissed and cleared, so the next picker call sees no popup.
                myPopupWindow.dismiss();
                myPopupWindow = null;
                // The chosen entry is read from counter, not from list; this matches only because
                // OnClick passes counter. Example: p = 1 gives code "21" and the husband label.
                counterCode = counter.get(p).getCode();
                counterName = counter.get(p).getName();
            }
        });

        myPopupWindow = new MyPopupWindow(this, view, commonView.initView());
    }

    /**
     * Appends seven relations with ids and codes 20 to 26; calling it again would add them twice,
     * so it runs once from init.
     */
    public void setReValue() {

        HealthCareBasicBean counterGetHealthCareBasicMessage1 = new HealthCareBasicBean();
        counterGetHealthCareBasicMessage1.setId("20");
        counterGetHealthCareBasicMessage1.setCode("20");
        counterGetHealthCareBasicMessage1.setName("本    人");
        counter.add(counterGetHealthCareBasicMessage1);
        HealthCareBasicBean counterGetHealthCareBasicMessage2 = new HealthCareBasicBean();
        counterGetHealthCareBasicMessage2.setId("21");
        counterGetHealthCareBasicMessage2.setCode("21");
        counterGetHealthCareBasicMessage2.setName("丈    夫");
        counter.add(counterGetHealthCareBasicMessage2);
        HealthCareBasicBean counterGetHealthCareBasicMessage3 = new HealthCareBasicBean();
        counterGetHealthCareBasicMessage3.setId("22");
        counterGetHealthCareBasicMessage3.setCode("22");
        counterGetHealthCareBasicMessage3.setName("父    女");
        counter.add(counterGetHealthCareBasicMessage3);
        HealthCareBasicBean counterGetHealthCareBasicMessage4 = new HealthCareBasicBean();
        counterGetHealthCareBasicMessage4.setId("23");
        counterGetHealthCareBasicMessage4.setCode("23");
        counterGetHealthCareBasicMessage4.setName("母    女");
        counter.add(counterGetHealthCareBasicMessage4);
        HealthCareBasicBean counterGetHealthCareBasicMessage5 = new HealthCareBasicBean();
        counterGetHealthCareBasicMessage5.setId("24");
        counterGetHealthCareBasicMessage5.setCode("24");
        counterGetHealthCareBasicMessage5.setName("家    人");
        counter.add(counterGetHealthCareBasicMessage5);
        HealthCareBasicBean counterGetHealthCareBasicMessage6 = new HealthCareBasicBean();
        counterGetHealthCareBasicMessage6.setId("25");
        counterGetHealthCareBasicMessage6.setCode("25");
        counterGetHealthCareBasicMessage6.setName("亲    戚");
        counter.add(counterGetHealthCareBasicMessage6);
        HealthCareBasicBean counterGetHealthCareBasicMessage7 = new HealthCareBasicBean();
        counterGetHealthCareBasicMessage7.setId("26");
        counterGetHealthCareBasicMessage7.setCode("26");
        counterGetHealthCareBasicMessage7.setName("朋  友");
        counter.add(counterGetHealthCareBasicMessage7);
    }

    private void showTimeSelect(final TextView view) {

        // Unlike clickShowWindows, an open popup is only closed here: a tap while any popup shows
        // closes it, and the next tap opens the wheel.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
            myPopupWindow = null;
        } else {
            MyWheelView wheelView = new MyWheelView(this, new MyWheelView.CallBack() {
                @Override
                public void onScrollFinished(Date currentDate) {
                    // Each time the wheel stops, the date is written at once, so the text and
                    // submit state change before the user confirms; Cancle and BtnSure only close
                    // the popup and don't undo it.
                    view.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, currentDate));
                }
            });
            myPopupWindow = new MyPopupWindow(this, view, wheelView.getView(),
                    new MyPopupWindow.BackListenImpl() {
                        @Override
                        public void Cancle() {
                            myPopupWindow.dismiss();
                            myPopupWindow = null;
                        }

                        @Override
                        public void BtnSure() {
                            myPopupWindow.dismiss();
                            myPopupWindow = null;
                        }
                    });
        }
    }

    /**
     * Runs on every change to name, ID number, birthday or mobile and enables the button only when
     * all four pass.
     */
    private void setSubmitStatus() {
        String name = etName.getText().toString().trim();
        String sfzh = etSfzh.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String birthday = tvDate.getText().toString().trim();


        boolean nameIsOver = StringUtil.isNotEmpty(name);
        boolean cardIsOver = StringUtil.isIDCard(sfzh);
        boolean mobilIsOver = StringUtil.isMobile(mobile);
        boolean birthdayIsOver = StringUtil.isNotEmpty(birthday);

        // Example: a valid name, ID and birthday with a mobile that fails isMobile leaves the
        // button gray and not clickable.
        if (nameIsOver && cardIsOver && mobilIsOver && birthdayIsOver) {
            btnConfirm.setClickable(true);
            btnConfirm.setBackgroundResource(R.drawable.bg_btn_submit_pink);
        } else {
            btnConfirm.setClickable(false);
            btnConfirm.setBackgroundResource(R.drawable.bg_btn_submit_gray);
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // Lets an agreement choice sent over the event bus set the checkbox, overriding any
        // earlier tap; other event codes are ignored.
        if(busEvent.getCode().equals("ON_DISAGREE_FETAL")) {
            imCheck.setImageResource(R.drawable.check_unselected);
            flag = false;
        } else if(busEvent.getCode().equals("ON_AGREE_FETAL")) {
            imCheck.setImageResource(R.drawable.check_selected);
            flag = true;
        }
    }
}
