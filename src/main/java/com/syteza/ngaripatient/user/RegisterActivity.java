/*
 * Collects a mobile number, an SMS verification code and a password for a new patient account,
 * then hands the number and password to AppendRegisterInfoActivity. Watchers on all three fields
 * call initLoginButton, which sets the next-step and get-code buttons from the field contents and
 * from leftSecond. Requesting a code posts SendVCodeForNotRegisterPatientRequest, keeps a
 * non-empty reply as mCurrentCode and starts a one-second countdown driven by mHandler messages.
 * The next-step click checks the fields in a fixed order. It proceeds only when the typed code
 * equals mCurrentCode and codeUsed is false, and it then marks the code used and stops the
 * countdown.
 */
package com.syteza.ngaripatient.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.sys.component.SysFragmentActivity;
import com.android.sys.component.toast.SysToast;
import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.home.H5WebActivity;
import com.syteza.ngaripatient.http.HttpClient;
import com.syteza.ngaripatient.http.request.SendVCodeForNotRegisterPatientRequest;
import com.syteza.ngaripatient.publicmodule.TopbarFragment;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Implements TextWatcher itself so the activity can be attached to mUserName directly; only
 * afterTextChanged does any work.
 */
public class RegisterActivity extends SysFragmentActivity implements TextWatcher {
    private EditText mUserName;
    private EditText mValidateCode;
    private ImageView mDel;
    private Button next_step;
    /**
     * What-code of the only message mHandler acts on; each delivery is one countdown tick.
     */
    private final int MSG_REVERT_STATUS = 0;
    private Button mGetCode;
    private EditText mPwd;
    private CheckBox cb;

    //定义倒数秒数
    private int leftSecond = 60;
    /**
     * Holds the body of the last non-empty reply to the code request; it stays null until one
     * arrives, so next step rejects every entered code before then.
     */
    private String mCurrentCode;
    /**
     * Starts true so next step is refused until a code has been requested; it is set false after
     * each request and true again once a registration moves on.
     */
    private boolean codeUsed = true;
    private boolean isCheckProtecol = true; //是否同意互联网手册协议


    public RegisterActivity() {
    }

    /**
     * Starts this screen with no extras, so resloveIntent has nothing to read.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHintActionBar(R.layout.activity_register);
        mHintView.getActionBar().setTitle("手机号注册");
        next_step = (Button) findViewById(R.id.next_step);
        mDel = (ImageView) findViewById(R.id.del_username);
        mGetCode = (Button) findViewById(R.id.get_validate_code);
        mUserName = (EditText) findViewById(R.id.username);
        mPwd = (EditText) findViewById(R.id.pwd);
        // Each field's watcher re-evaluates both buttons after every edit, so their state follows
        // the current text.
        mUserName.addTextChangedListener(new TextWatcher() {
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
    
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
    
            @Override
            public void afterTextChanged(Editable s) {
                initLoginButton();
            }
        });
        mPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                initLoginButton();
            }
        });

        mValidateCode = (EditText) findViewById(R.id.validate_code);
        mValidateCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                initLoginButton();
            }
        });

        // The activity is also registered on mUserName, so each edit of the number recomputes the
        // same button state a second time.
        mUserName.addTextChangedListener(this);
        mValidateCode = (EditText) findViewById(R.id.validate_code);

        LinearLayout ll_protect = (LinearLayout) findViewById(R.id.ll_protect);
        ll_protect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5WebActivity.startActivity(RegisterActivity.this,
                        "http://slides.provider.example/patientdoc/health_agreement/");
            }
        });

        cb = (CheckBox) findViewById(R.id.cb);
        // Mirrors the checkbox into isCheckProtecol, which next step checks before it compares the
        // code.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckProtecol = isChecked;
                cb.setChecked(isChecked);
            }
        });


        // These are the three ids that onClick branches on.
        setClickableItems(new int[]{R.id.del_username, R.id.next_step, R.id.get_validate_code});
        // Sets the button state once before any typing happens.
        initLoginButton();
    }

    @Override
    public void resloveIntent(Intent intent) {
    }

    @Override
    public void initData() {

    }

    /**
     * Returns a top-bar configuration only when the caller is a TopbarFragment, and null for any
     * other caller; obj must be non-null because getClass is called on it.
     */
    @Override
    public Object getInstanceParam(Object obj) {
        TopbarFragment.TopbarParam result = null;
        if (obj.getClass() == TopbarFragment.class) {
            TopbarFragment.TopbarParam tp = new TopbarFragment.TopbarParam();
            tp.setLayoutId(R.layout.fragment_bar_top_1);
            tp.setLeftId(R.drawable.left_white);
            tp.setText("注册");
            result = tp;
        }
        return result;
    }

    /**
     * Finishes the activity when a view with id left is reported; null views and other ids are
     * ignored.
     */
    @Override
    public void handle(View view, Object object) {
        if (view != null) {
            int id = view.getId();
            if (id == R.id.left) {
                super.finish();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        initLoginButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.del_username) {
                mUserName.setText("");
            } else if (id == R.id.get_validate_code) {
                // The number is validated locally, so a request is sent only for a number that
                // passes isMobileNumber.
                if (!TextUtil.isMobileNumber(mUserName.getText().toString())) {
                    SysToast.show(this, R.string.register_phonenumber_format_error, Config.TOAST_TIME_1000);

                } else {
                    SendVCodeForNotRegisterPatientRequest request = new SendVCodeForNotRegisterPatientRequest();
                    request.phone = mUserName.getText().toString();
                    HttpClient.post(request, new HttpClient.onSuccessStringListener() {
                        @Override
                        public void onSuccess(String response) {
                            ObjectMapper parseMapper = Config.parseMapper;
                            if (!TextUtil.isNull(response)) {
                                // Starts the countdown and disables the get-code button. The first
                                // tick is queued before leftSecond is reset to 60, but it runs
                                // later on the same thread, so it still sees 60.
                                mHandler.sendEmptyMessageDelayed(MSG_REVERT_STATUS, 1000);
                                leftSecond = 60;
                                mGetCode.setEnabled(false);
                                mGetCode.setTextColor(getColorBase(R.color.strokeColor));
                                // The reply body itself is kept as the expected code and compared
                                // later with what the user typed.
                                mCurrentCode = response;
                                SysToast.show(RegisterActivity.this, R.string.send_success, Config.TOAST_TIME_1000);
                            }
                        }
                    }, new HttpClient.onFailListener() {
                        @Override
                        public void onFail(int code, String msg) {
                            SysToast.show(RegisterActivity.this, msg, Config.TOAST_TIME_1000);
                            // Every failure message is toasted; codes of 600 or more are also
                            // shown through the second SysToast.show overload.
                            if (code >= 600) {
                                SysToast.show(msg, 0);
                            }
                        }
                    });
                    // Set as soon as the request is posted, without waiting for the reply.
                    codeUsed = false;
                }
            } else if (id == R.id.next_step) {
                // Checks run in this order, and the first failure shows its toast and stops: empty
                // number, bad number, empty code, empty password, password under 6 characters,
                // unchecked agreement, code mismatch. For example, a 5-character password gets the
                // length message even when the agreement box is unchecked.
                if (TextUtil.isNull(mUserName.getText().toString())) {
                    SysToast.show(this, R.string.register_need_phone, Config.TOAST_TIME_1000);

                } else if (!TextUtil.isMobileNumber(mUserName.getText().toString())) {
                    SysToast.show(this, R.string.register_phonenumber_format_error, Config.TOAST_TIME_1000);

                } else if (TextUtil.isNull(mValidateCode.getText().toString())) {
                    SysToast.show(this, R.string.validate_code_empty, Config.TOAST_TIME_1000);

                } else if (TextUtil.isNull(mPwd.getText().toString())) {
                    SysToast.show(this, "密码不能为空", Config.TOAST_TIME_1000);
                } else if (mPwd.getText().toString().length() < 6) {
                    SysToast.show(this, "密码要不能小于6位", Config.TOAST_TIME_1000);
                } else if (!isCheckProtecol) {
                    SysToast.showShort("请同意互联网手册协议");
                } else if (mCurrentCode == null || !mCurrentCode.equals(mValidateCode.getText().toString())) {
                    SysToast.show(this, R.string.validate_code_error, Config.TOAST_TIME_1000);

                }  else {
                    // A code that already led to the next screen cannot be used again; a new
                    // request is needed.
                    if (codeUsed) {
                        SysToast.show(this, R.string.validate_code_retry, Config.TOAST_TIME_1000);
                    } else {
                        AppendRegisterInfoActivity.startActivity(this, mUserName.getText().toString(), mPwd.getText().toString());
                        // Clearing the code field and stopping the countdown means coming back to
                        // this screen requires a fresh code.
                        this.mValidateCode.setText("");
                        codeUsed = true;
                        this.enableGetCodeBtn();
                    }
                }
            }
        }
    }



    /**
     * Ends the countdown. Resetting leftSecond to 60 is what lets initLoginButton re-enable the
     * get-code button, and removing queued messages stops further ticks.
     */
    private void enableGetCodeBtn() {
        this.leftSecond = 60;
        this.mGetCode.setText("重新发送");
        this.initLoginButton();
        this.mHandler.removeMessages(MSG_REVERT_STATUS);
    }

    /**
     * Next step needs a non-empty password and code and a valid number. The get-code button is
     * enabled only for a valid number while no countdown runs, that is while leftSecond is 60;
     * during a countdown it is left as the countdown set it.
     */
    public void initLoginButton() {
        if (TextUtil.isNull(mPwd.getText().toString()) || TextUtil.isNull(mValidateCode.getText().toString()) || !TextUtil.isMobileNumber(mUserName.getText().toString())) {
            next_step.setEnabled(false);
            next_step.setBackgroundResource(R.drawable.background_gray_title);
        } else {
            next_step.setEnabled(true);
            next_step.setBackgroundResource(R.drawable.background_title);
        }

        if (TextUtil.isMobileNumber(mUserName.getText().toString())) {
            mDel.setVisibility(View.VISIBLE);
            if (leftSecond == 60) {
                this.mGetCode.setEnabled(true);
                this.mGetCode.setTextColor(getColorBase(R.color.a5b99ec));
            }
            mDel.setVisibility(View.VISIBLE);
        } else {
            this.mGetCode.setEnabled(false);
            this.mGetCode.setTextColor(getColorBase(R.color.strokeColor));

        }


    }

    /**
     * Each tick shows the seconds left, decrements leftSecond and queues the next tick one second
     * later; at 0 it calls enableGetCodeBtn. Starting from 60, the label counts from 60 down to 1
     * over 60 ticks, and the 61st tick, about 61 seconds after sending, restores the button.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REVERT_STATUS:
                    if (leftSecond == 0) {
                        enableGetCodeBtn();
                    } else {
                        mGetCode.setText("已发送(" + leftSecond + "s)");
                        mGetCode.setTextColor(getColorBase(R.color.strokeColor));
                        leftSecond--;
                        // register next triger
                        mHandler.sendEmptyMessageDelayed(MSG_REVERT_STATUS, 1000);
                    }

            }
        }
    };

}
