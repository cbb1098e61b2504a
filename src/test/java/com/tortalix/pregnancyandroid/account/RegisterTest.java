/*
 * Covers two registration paths through the login screen, both checked against the server's
 * account, gravida and menstrual rows. The first starts from state selection with back disabled,
 * walks through the agreement and the form's refusals, then logs in; a user without a state goes
 * to state selection and straight on to the pregnancy setup. The second starts as a guest from the
 * splash who chose the preparing state and keeps that state when registering. On the next start
 * the splash then goes directly to the main screen.
 */
package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.AgreementActivity;
import com.tortalix.pregnancyandroid.activity.AlreadyPregnantActivity;
import com.tortalix.pregnancyandroid.activity.GuideActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.RegisterActivity;
import com.tortalix.pregnancyandroid.activity.SelectStateActivity;
import com.tortalix.pregnancyandroid.activity.SplashActivity;
import com.tortalix.pregnancyandroid.activity.UnPregnantActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Register from the login screen with the SMS code the server sent; then log in. */
public class RegisterTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The form as a user fills it in (the ID card number's check digit left for the screen to add). */
    private static void fill(RegisterActivity reg, String mobile, String passwordAgain) {
        type(reg, R.id.et_mobile, mobile);
        type(reg, R.id.et_nickname, "豆豆");
        type(reg, R.id.et_id_card_no, "33010619960815101");
        type(reg, R.id.et_birthday, "1996-08-15");
        type(reg, R.id.et_real_name, "陈豆");
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_password_again, passwordAgain);
    }

    private static String code(String mobile) {
        // No wait here: callers ask only after the sent toast, when the server row already exists.
        return SERVER.where("smsCode", "mobile", mobile).get(0).getString("code");
    }

    @Test
    public void registerWithTheSentCodeThenLogInWithNoStateAndChooseIt() throws Exception {
        // State selection is opened with back disabled, and its login entry leads on to
        // registration.
        SelectStateActivity select = start(SelectStateActivity.class, new Intent().putExtra("backEnabled", false));
        click(select, R.id.tv_show3);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        click(reg, R.id.tv_xieyi);
        AgreementActivity agreement = next(AgreementActivity.class);
        // The agreement body is the first TextView inside the first ScrollView under the screen's
        // root.
        View body = find(agreement.findViewById(R.id.tv_action_title).getRootView(), ScrollView.class, null);
        assertTrue(((TextView) find(body, TextView.class, null)).getText().toString().startsWith("欢迎使用本应用"));
        fill(reg, "13811112222", "abc124");
        assertEquals("33010619960815101X", text(reg, R.id.et_id_card_no));
        // The code request checks the form first, so the unequal passwords show an error on the
        // second password field.
        click(reg, R.id.et_verification_code_get);
        assertEquals("两次密码输入不一致", String.valueOf(((TextView) reg.findViewById(R.id.et_password_again)).getError()));
        type(reg, R.id.et_password_again, "abc123");
        click(reg, R.id.et_verification_code_get);
        toast("验证码已发送");
        String code = code("13811112222");
        // Picks a six-digit value that differs from the real code in either case, so the save is
        // refused.
        type(reg, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.savebutton);
        toast("验证码错误");
        type(reg, R.id.et_verification_code, code);
        // The agreement box starts ticked: one click unticks it and the save is refused, and a
        // second click ticks it again.
        click(reg, R.id.rel_check);
        click(reg, R.id.savebutton);
        toast("请勾选用户协议");
        click(reg, R.id.rel_check);
        click(reg, R.id.savebutton);
        dialogOk("注册成功!");
        until(reg::isFinishing);
        // The server keeps the password as typed, and the new gravida row carries the nickname.
        assertEquals("abc123", SERVER.find("account", "mobile", "13811112222").getString("password"));
        JSONObject g = SERVER.find("gravida", "mobile", "13811112222");
        assertEquals("豆豆", g.getString("nick"));
        // Registration returns to the login screen with the new mobile filled in.
        assertEquals("13811112222", text(login, R.id.et_mobile));

        // with no state she is taken as pregnant and sets it up first, as the splash would have her do
        click(login, R.id.btn_login);
        until(login::isFinishing);
        // The state screen is started with back disabled, and the pregnancy setup opens from it
        // without any tap.
        assertFalse(next(SelectStateActivity.class).getIntent().getBooleanExtra("backEnabled", true));
        AlreadyPregnantActivity pregnant = next(AlreadyPregnantActivity.class);
        type(pregnant, R.id.tv_last_menstrual, day(-30));
        click(pregnant, R.id.btn_ok);
        until(pregnant::isFinishing);
        next(MainActivity.class);
        assertEquals(1, g.getIntValue("state"));
        // A last period 30 days ago gives a due date 250 days ahead, 280 days after the period.
        assertEquals(day(250), g.getString("dueDate"));
    }

    @Test
    public void theStateAGuestChoseIsKeptAtRegistrationAndHoldsAtTheNextStart() throws Exception {
        // The launcher intent starts the splash as a fresh app start, which goes to the guide.
        start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        click(next(GuideActivity.class), R.id.tv_go);
        click(next(SelectStateActivity.class), R.id.iv_state0);
        UnPregnantActivity preparing = next(UnPregnantActivity.class);
        type(preparing, R.id.tv_last_menstrual, day(-10));
        click(preparing, R.id.btn_ok);
        MainActivity main = next(MainActivity.class);
        // The log-in row gets its listener only after loading, so the click waits for it.
        until(() -> main.findViewById(R.id.rl_log_in).hasOnClickListeners());
        click(main, R.id.rl_log_in);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        fill(reg, "13811113333", "abc123");
        click(reg, R.id.et_verification_code_get);
        toast("验证码已发送");
        type(reg, R.id.et_verification_code, code("13811113333"));
        click(reg, R.id.savebutton);
        // Because a guest state exists, registration first asks whether to keep it.
        dialogOk("是否保留当前状态注册");
        dialogOk("注册成功!");
        JSONObject g = SERVER.find("gravida", "mobile", "13811113333");
        assertEquals(0, g.getIntValue("state"));
        // The kept state is saved as state 0, with a menstrual row beginning on the chosen date.
        assertEquals(day(-10), SERVER.find("menstrual", "id", g.get("lastMenstrualID")).getString("beginDate"));

        click(login, R.id.btn_login);
        until(login::isFinishing);
        // After logging in, a new start must skip state selection and reach the main screen.
        start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        next(MainActivity.class);
    }
}
