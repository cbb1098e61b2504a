/*
 * login wraps signIn with the on-screen behaviour, and other screens, such as
 * AppendRegisterInfoActivity, call it directly. signIn hashes the password with MD5, runs a
 * LoginAction for the patient role and parses the reply with Jackson. A code of 200 stores the
 * session, saves the name and hash through UserInfoUtil and starts the chat login, all before the
 * listener is called. onClick routes the three form buttons by view id.
 */
package com.syteza.ngaripatient.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.android.sys.action.SysAction;
import com.android.sys.component.toast.SysToast;
import com.android.sys.utils.TextUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.home.HomeActivity;
import com.syteza.ngaripatient.http.request.LoginAction;
import com.syteza.ngaripatient.http.response.UserInfoResponse;
import com.syteza.ngaripatient.message.ChatAccountManager;
import com.syteza.ngaripatient.publicmodule.FormActivity;

/**
 * The patient platform's sign-in: mobile number and password; links to registration and the forgotten
 * password. The name field starts with the saved user's name unless clearUserName.
 */
public class UserLoginActivity extends FormActivity {
    /**
     * resloveIntent sets this from the clearUserName extra, which defaults to false.
     */
    private boolean clearUserName;

    public static void startActivity(Context ctx, String userName, boolean clearUserName) {
        Intent intent = new Intent(ctx, UserLoginActivity.class);
        intent.putExtra("username", userName);
        intent.putExtra("clearUserName", clearUserName);
        ctx.startActivity(intent);
    }

    /** The end of signIn: the kept login, or null with the refusal's msg ("" when it has none; null when not reached). */
    public interface SignInListener {
        void onSignIn(UserInfoResponse info, String msg);
    }

    /** Signs in; on success keeps the session and the user, opens the home page and closes activity. */
    public static void login(final Activity activity, final String user, String pwd) {
        signIn(activity, user, pwd, new SignInListener() {
            @Override
            public void onSignIn(UserInfoResponse info, String msg) {
                // info is non-null only after a code-200 reply, so the session is already set when
                // HomeActivity opens.
                if (info != null) {
                    HomeActivity.startActivity(activity);
                    activity.finish();
                } else if (msg == null) {
                    SysToast.show(activity, R.string.network_timeout, Config.TOAST_TIME_1000);
                } else {
                    // Two known server texts are mapped to local strings. The second must match
                    // exactly, including the number, for example "user[abc] not found." when user
                    // is abc.
                    if ("PasswordNotRight".equals(msg)) {
                        msg = activity.getString(R.string.register_pwd_format_error);
                    } else if (("user[" + user + "] not found.").equals(msg)) {
                        msg = activity.getString(R.string.register_phonenumber_not_exist);
                    }
                    // An empty msg, which comes from an unreadable reply or one without msg, falls
                    // back to a generic failure text.
                    SysToast.show(activity, TextUtil.isNull(msg) ? "登录失败" : msg, Config.TOAST_TIME_1000);
                }
            }
        });
    }

    /** Signs in; a success is kept in AppSession with the user, and the chat account signs in. Then listener hears it. */
    public static void signIn(Context ctx, final String user, String pwd, final SignInListener listener) {
        // The hash is computed once; the same value goes to LoginAction and to UserInfoUtil.
        final String pwdMd5 = TextUtil.stringToMD5(pwd);
        LoginAction action = new LoginAction(ctx, user, pwdMd5, "patient");
        action.setOnSuccessListener(new SysAction.onSuccessListener() {
            @Override
            public void processSuccess(String response) {
                JsonNode reply = null;
                UserInfoResponse info = null;
                try {
                    // readTree runs first so that msg can still be read when mapping to
                    // UserInfoResponse fails. Any parse error leaves info null, and it also leaves
                    // reply null if the JSON itself is unreadable.
                    reply = Config.parseMapper.readTree(response);
                    info = Config.parseMapper.treeToValue(reply, UserInfoResponse.class);
                } catch (Exception ignored) {
                }
                // This order matters: the session and the saved user are in place before the chat
                // login and before the listener.
                if (info != null && info.getCode() == 200) {
                    AppSession.getInstance().setLoginUserInfo(info);
                    UserInfoUtil.createUser(user, pwdMd5);
                    ChatAccountManager.chatLogin(info);
                    listener.onSignIn(info, null);
                } else {
                    // path and asText("") give "" when msg is missing. That keeps a parsed refusal
                    // ("" or text) apart from a failed request (null).
                    listener.onSignIn(null, reply == null ? "" : reply.path("msg").asText(""));
                }
            }
        });
        action.setOnFailListener(new SysAction.onFailListener() {
            @Override
            public void processFail(int errorCode, String errorMessage) {
                // A null msg tells login that the request itself failed, and login shows it as a
                // network timeout.
                listener.onSignIn(null, null);
            }
        });
        action.doAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForm("登录", "手机号", "密码", "忘记密码", "登录", "注册");
        mInput1.setInputType(InputType.TYPE_CLASS_PHONE);
        mInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        String name = getIntent().getStringExtra("username");
        // Priority order: the username extra first; otherwise an empty field if clearUserName is
        // set; otherwise the saved name, which is null when none was saved.
        mInput1.setText(name != null ? name : clearUserName ? null : UserInfoUtil.getUser().name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.patient_action) {
            ForgetPwdActivity.startActivity(this);
        } else if (id == R.id.patient_link) {
            RegisterActivity.startActivity(this);
        } else if (id == R.id.patient_submit) {
            // The mobile number is checked before the password, so only the first problem is
            // reported.
            if (!TextUtil.isMobileNumber(text(mInput1))) {
                SysToast.show(this, R.string.register_phonenumber_format_error, Config.TOAST_TIME_1000);
            } else if (TextUtil.isNull(text(mInput2))) {
                SysToast.show(this, "密码不能为空", Config.TOAST_TIME_1000);
            } else {
                // The trimmed password is passed on, so leading or trailing spaces are never part
                // of it.
                login(this, text(mInput1), text(mInput2));
            }
        }
    }

    @Override
    public void resloveIntent(Intent intent) {
        clearUserName = intent.getBooleanExtra("clearUserName", false);
    }
}
