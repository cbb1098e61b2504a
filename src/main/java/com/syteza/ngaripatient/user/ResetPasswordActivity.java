/*
 * Sets a new password for a user whose phone number and verification code arrive in the launching
 * intent, then signs that user in with the new password. The next-step button is enabled only
 * while the password field is non-empty. On click the password must pass TextUtil.isPassword; it
 * is then MD5-hashed into both password fields of ChangePwdService_DoChangePwdRequest and posted.
 * A successful reply runs login, a LoginAction whose reply mLoginSuccessListener parses. A code of
 * 200 stores the user in AppSession, saves the access token and opens HomeActivity, while login
 * failures and parse errors return to UserLoginActivity.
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
import android.widget.EditText;

import com.android.sys.action.SysAction;
import com.android.sys.component.SysFragmentActivity;
import com.android.sys.component.toast.SysToast;
import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.home.HomeActivity;
import com.syteza.ngaripatient.http.HttpClient;
import com.syteza.ngaripatient.http.request.ChangePwdService_DoChangePwdRequest;
import com.syteza.ngaripatient.http.request.LoginAction;
import com.syteza.ngaripatient.http.response.BaseResponseMsg;
import com.syteza.ngaripatient.http.response.UserInfoResponse;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * 重置密码界面
 *
 */
public class ResetPasswordActivity extends SysFragmentActivity {
    /**
     * What-code of the countdown message that mHandler handles.
     */
    private final int MSG_REVERT_STATUS = 0;
    private Button mGetCode;
    private int leftSecond = 60;
    private EditText mPwd;
    private Button next_step;
    /**
     * Phone number from the username extra; it is sent as the request's phone and used for the
     * login and for the stored user.
     */
    private String currentUser;
    /**
     * Code from the verifycode extra, forwarded unchanged in the reset request.
     */
    private String verifyCode;
    /**
     * Username of the login in progress, used to build the not-found text that processSuccess
     * compares against.
     */
    private String nameGetFromStore;

    /**
     * The extra keys written here must match the ones read in resloveIntent.
     */
    public static void startActivity(Context ctx, String username, String verifyCode) {
        Intent intent = new Intent(ctx, ResetPasswordActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("verifycode", verifyCode);

        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHintActionBar(R.layout.activity_resetpwd);
        mHintView.getActionBar().setTitle("找回密码");
        mPwd = (EditText) findViewById(R.id.pwd);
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
        next_step = (Button) findViewById(R.id.next_step);
        setClickableItems(new int[]{R.id.next_step});
        initLoginButton();
    }


    @Override
    public void resloveIntent(Intent intent) {
        this.currentUser = intent.getStringExtra("username");
        this.verifyCode = intent.getStringExtra("verifycode");
    }

    @Override
    public void initData() {

    }

    @Override
    public Object getInstanceParam(Object obj) {
       // Supplies no fragment configuration to any caller.
       return null;
    }

    @Override
    public void handle(View view, Object param) {
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.next_step) {
                // A password that isPassword rejects gets a size-format toast, and no request is
                // sent.
                if (!TextUtil.isPassword(this.mPwd.getText().toString())) {
                    SysToast.show(this, R.string.register_pwd_format_error_size, Config.TOAST_TIME_1000);
                } else {
                    ChangePwdService_DoChangePwdRequest request = new ChangePwdService_DoChangePwdRequest();
                    request.phone = this.currentUser;
                    request.verifycode = this.verifyCode;
                    // Both new-password fields receive the same MD5 hash, so the request carries
                    // only the hash.
                    request.newPwd = TextUtil.stringToMD5(this.mPwd.getText().toString());
                    request.newPwd2 = TextUtil.stringToMD5(this.mPwd.getText().toString());
                    HttpClient.post(request, new HttpClient.onSuccessStringListener() {
                        @Override
                        public void onSuccess(String response) {
                            // Reads the password field again when the reply arrives, so the login
                            // uses whatever the field holds at that moment.
                            login(ResetPasswordActivity.this.currentUser, ResetPasswordActivity.this.mPwd.getText().toString());
                        }
                    }, new HttpClient.onFailListener() {
                        @Override
                        public void onFail(int code, String msg) {
                            // Codes above 600 show the server's message; any other failure,
                            // including exactly 600, shows a generic reset-failed string.
                            if(code > 600) {
                                SysToast.show(ResetPasswordActivity.this, msg, Config.TOAST_TIME_1000);
                            } else {
                                SysToast.show(ResetPasswordActivity.this, R.string.pwd_reset_fail, Config.TOAST_TIME_1000);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * 重置登录密码后调用登录接口进行登录
     */

    public void login(String username, String pwd) {
        // Kept so processSuccess can match the server's not-found message for this user.
        nameGetFromStore = username;
        // The password is hashed here, so callers pass it unhashed.
        LoginAction action = new LoginAction(this, username, TextUtil.stringToMD5(pwd), "patient");
        action.setOnFailListener(mLoginFailListener);
        action.setOnSuccessListener(mLoginSuccessListener);
        action.doAction();
    }

    /**
     * Any login failure, and any parse exception in processSuccess, closes this screen and opens
     * the login screen, discarding the error details.
     */
    private SysAction.onFailListener mLoginFailListener = new SysAction.onFailListener() {


        @Override
        public void processFail(int errorMsgHead, String errorMsg) {
            finish();
            UserLoginActivity.startActivity(ResetPasswordActivity.this, null, false);
        }
    };

    private SysAction.onSuccessListener mLoginSuccessListener = new SysAction.onSuccessListener() {

        @Override
        public void processSuccess(String entity) {
            ObjectMapper mapper = Config.parseMapper;
            UserInfoResponse responseObj = null;
            int code = 0;
            String msg = null;
            try {
                // The reply's shape is detected by substring: a body field means a user-info
                // reply, otherwise a msg field means an error reply. If neither appears, code
                // stays 0 and neither branch below acts.
                if (entity.indexOf("\"body\":") != -1) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The date format is set on the shared Config.parseMapper, so it also applies
                    // to later parses that use that mapper.
                    mapper.setDateFormat(dateFormat);

                    responseObj = mapper.readValue(entity, UserInfoResponse.class);

                    code = responseObj.getCode();
                } else if (entity.indexOf("\"msg\":") != -1) {
                    BaseResponseMsg responseMes = mapper.readValue(entity, BaseResponseMsg.class);
                    code = responseMes.getCode();
                    msg = responseMes.getMsg();

                }
                // msg is set only from the error-shaped reply, so a body reply with a code above
                // 300 falls through to the timeout toast. Example: for username abc, the not-found
                // branch needs msg to equal user[abc] not found. exactly.
                if (code > 300) {

                    String patten = "user[" + nameGetFromStore + "] not found.";
                    if (patten.equals(msg)) {
                        SysToast.show(ResetPasswordActivity.this, R.string.register_phonenumber_not_exist, Config.TOAST_TIME_1000);
                        finish();
                        UserLoginActivity.startActivity(ResetPasswordActivity.this, null, false);
                    } else if ("PasswordNotRight".equals(msg)) {
                        SysToast.show(ResetPasswordActivity.this, R.string.register_pwd_format_error, Config.TOAST_TIME_1000);
                        finish();
                        UserLoginActivity.startActivity(ResetPasswordActivity.this, null, false);
                    } else {
                        SysToast.show(ResetPasswordActivity.this, R.string.network_timeout, Config.TOAST_TIME_1000);
                    }
                } else if (code == 200) {


                    AppSession.getInstance().setLoginUserInfo(responseObj);

                    // The token is kept in memory and also saved under the key tokenId before the
                    // home screen opens.
                    AppSession.tokenId = responseObj.getProperties().accessToken;

                    //保存全局缓存变量到本地文件
                    AppSession.saveAppSessionData("tokenId", AppSession.tokenId);

                    // The stored credentials use the MD5 of the current field text, the same hash
                    // login sent.
                    UserInfoUtil.createUser(currentUser, TextUtil.stringToMD5(mPwd.getText().toString()));
                    //跳转到主页面
                    HomeActivity.startActivity(ResetPasswordActivity.this);
                    finish();
                }

            } catch (JsonParseException e) {
                e.printStackTrace();
                mLoginFailListener.processFail(0, null);
            } catch (JsonMappingException e) {
                e.printStackTrace();
                mLoginFailListener.processFail(0, null);
            } catch (IOException e) {
                e.printStackTrace();
                mLoginFailListener.processFail(0, null);
            }
        }
    };

    /**
     * Restores the get-code label, enables the button and drops any queued tick so the countdown
     * stops.
     */
    private void enableGetCodeBtn() {
        mGetCode.setText(R.string.get_validate_key);
        mGetCode.setEnabled(true);
        mHandler.removeMessages(MSG_REVERT_STATUS);
    }


    /**
     * Only emptiness is checked here; the format rule is applied on click.
     */
    public void initLoginButton() {
        if (TextUtil.isNull(mPwd.getText().toString())) {
            next_step.setEnabled(false);
            next_step.setBackgroundResource(R.drawable.background_gray_title);
        } else {
            next_step.setEnabled(true);
            next_step.setBackgroundResource(R.drawable.background_title);
        }

    }


    /**
     * Each tick shows the seconds left, decrements leftSecond and queues the next tick one second
     * later; the tick after leftSecond reaches 0 calls enableGetCodeBtn.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REVERT_STATUS:
                    if (leftSecond == 0) {
                        enableGetCodeBtn();
                    } else {
                        mGetCode.setText("(" + leftSecond + "s)");
                        leftSecond--;
                        // register next triger
                        mHandler.sendEmptyMessageDelayed(MSG_REVERT_STATUS, 1000);
                    }

            }
        }
    };
}
