/*
 * Drives login end to end against the replacement server. It goes through the screens, with the
 * empty-password and wrong-password toasts before the right password, and through UserLoginHandler
 * for an unregistered number, a down server and a success.
 */
package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syteza.ngaripatient.AppSession;
import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.SelectStateActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.runner.UserLoginHandler;

import org.junit.Test;

/** Log in from the state selection, and the silent re-login. */
public class LoginTest extends AppTest {
    @Test
    public void logInFromStateSelectionGoesToMain() throws Exception {
        // The login link on this screen opens LoginActivity, which next then starts from the
        // intent that was sent.
        SelectStateActivity select = start(SelectStateActivity.class,
                new Intent().putExtra("backEnabled", false));
        select.findViewById(R.id.tv_show3).performClick();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_mobile, "13800000000");
        login.findViewById(R.id.btn_login).performClick();
        toast("请输入密码");
        type(login, R.id.et_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        toast("密码错误");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        until(login::isFinishing);
        // A good login stores the user of that mobile and finishes the state screen as well, then
        // opens the main screen.
        assertEquals("小满", MyApplication.getInstance().getUser_2().getNick());
        assertTrue(select.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void silentReLoginKeepsTheUserAndThePlatformSessionOrSaysWhy() throws Exception {
        // Cleared so that the patient checked at the end can only come from this login.
        AppSession.getInstance().reset();
        String[] got = new String[2];
        UserLoginHandler.UserLoginCallBack cb = new UserLoginHandler.UserLoginCallBack() {
            @Override
            public void onUserLoginSuccess(String userJson) {
                got[0] = userJson;
            }

            @Override
            public void onUserLoginFail(String errcode, String err) {
                got[1] = err;
            }
        };
        new UserLoginHandler(MyApplication.getInstance(), "13900000000", "123456").userLogin(cb);
        until(() -> got[1] != null);
        assertEquals("该手机号未注册", got[1]);
        SERVER.down = true;
        new UserLoginHandler(MyApplication.getInstance(), "13800000000", "123456").userLogin(cb);
        // got[1] still holds the first error, so this waits for the server-failure message itself
        // rather than for any value.
        until(() -> "服务器连接失败".equals(got[1]));
        SERVER.down = false;
        new UserLoginHandler(MyApplication.getInstance(), "13800000000", "123456").userLogin(cb);
        // got[0] is set only on success, so the two failures above left it null.
        until(() -> got[0] != null);
        assertEquals(1, MyApplication.getInstance().getUser_2().getId().intValue());
        assertEquals("13800000000", AppSession.mCurrentPatient.getMobile());
    }
}
