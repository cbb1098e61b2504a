/*
 * Both tests log in a user seeded by Screens.logIn, whose account row holds pass123, and drive the
 * reset or change screen. The app asks the test server for an SMS code, and the test reads it from
 * the smsCode table. It first sends a wrong code, mismatched passwords or a wrong old password,
 * then the right input, and finally reads the password stored in the account row.
 */
package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.FindpasswordActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.ModifypswActivity;
import com.tortalix.pregnancyandroid.activity.PasswordInputActivity;
import com.tortalix.pregnancyandroid.activity.SettingActivity;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;

import org.junit.Test;

/** Forgotten password and change password, each with the SMS code the server sent. */
public class PasswordTest extends Screens {
    /**
     * Polls until the server has logged a code for the mobile; each test uses its own number and
     * asks once, so the first row is the one sent.
     */
    private String code(String mobile) throws Exception {
        until(() -> !SERVER.where("smsCode", "mobile", mobile).isEmpty());
        return SERVER.where("smsCode", "mobile", mobile).get(0).getString("code");
    }

    private static String error(Activity a, int id) {
        // String.valueOf turns a missing error into the text null, so the assertion fails on the
        // text rather than with an exception.
        return String.valueOf(((TextView) a.findViewById(id)).getError());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        logIn("13822220001");
        // The stored user is emptied so the app no longer holds her as logged in, while her
        // account stays on the server.
        PreferencesUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "user", "");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_find_password);
        FindpasswordActivity find = next(FindpasswordActivity.class);
        type(find, R.id.sjh, "13822220001");
        click(find, R.id.yzmhq);
        String code = code("13822220001");
        // Prefixing x gives a value that can never equal the sent code, so the save must be
        // refused with the field error checked next.
        type(find, R.id.yzm, "x" + code);
        click(find, R.id.savebutton);
        assertEquals("请输入正确的验证码", error(find, R.id.yzm));
        type(find, R.id.yzm, code);
        // The save click is repeated until a screen starts, since one click may come before the
        // code is accepted.
        until(() -> {
            find.findViewById(R.id.savebutton).performClick();
            return org.robolectric.Shadows.shadowOf(find).peekNextStartedActivity() != null;
        });
        PasswordInputActivity input = next(PasswordInputActivity.class);
        type(input, R.id.new_password, "new456");
        type(input, R.id.new_password2, "new457");
        click(input, R.id.savebutton);
        assertEquals("两次密码输入不一致", error(input, R.id.new_password2));
        type(input, R.id.new_password2, "new456");
        click(input, R.id.savebutton);
        dialogOk("密码已重置");
        assertEquals("new456", SERVER.find("account", "mobile", "13822220001").getString("password"));
    }

    @Test
    public void changePasswordFromSettingsChecksTheOldOne() throws Exception {
        logIn("13822220002");
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.lin_psd);
        ModifypswActivity modify = next(ModifypswActivity.class);
        click(modify, R.id.et_verification_code_get);
        String code = code("13822220002");
        type(modify, R.id.et_old_psw, "wrong1");
        type(modify, R.id.et_new_psw, "pass789");
        type(modify, R.id.et_new_psw_again, "pass789");
        type(modify, R.id.et_verification_code, code);
        click(modify, R.id.savebutton);
        dialogOk("原密码错误");
        type(modify, R.id.et_old_psw, "pass123");
        click(modify, R.id.savebutton);
        dialogOk("密码修改成功");
        until(modify::isFinishing);
        assertEquals("pass789", SERVER.find("account", "mobile", "13822220002").getString("password"));
        // Besides the server row, the new password is also kept on the device under dlmm.
        assertEquals("pass789", PreferencesUtils.getString(modify, "dlmm"));
    }
}
