/*
 * Drives the screens of the com.syteza.ngaripatient package against the same test server. Every
 * test starts from a reset AppSession, so opening MainActivity without a session leads to
 * UserLoginActivity, and logIn below relies on that. A sign-in is checked in the session, the chat
 * account and the home lists, and log out through settings must clear both. Registration and
 * password reset each ask for an SMS code for one mobile, and setting the server's down flag makes
 * a request fail with the timeout toast.
 */
package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.home.MainActivity;
import com.syteza.ngaripatient.home.MeActivity;
import com.syteza.ngaripatient.message.ChatAccountManager;
import com.syteza.ngaripatient.personal.PersonCenterActivity;
import com.syteza.ngaripatient.personal.SettingsActivity;
import com.syteza.ngaripatient.user.AppendRegisterInfoActivity;
import com.syteza.ngaripatient.user.CompleteUserIdCardInfoActivity;
import com.syteza.ngaripatient.user.ForgetPwdActivity;
import com.syteza.ngaripatient.user.RegisterActivity;
import com.syteza.ngaripatient.user.ResetPasswordActivity;
import com.syteza.ngaripatient.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The patient module: sign-in, its home and person centre, log out, register, reset, ID card. */
public class PatientTest extends Screens {
    @Before
    public void signedOut() {
        // AppSession is one shared instance, so its session is reset before each test to start
        // signed out.
        AppSession.getInstance().reset();
    }

    private static String str(int id) {
        // Expected toasts are read from the app's string resources, so the checks follow their
        // text.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private String code(String mobile) throws Exception {
        until(() -> !SERVER.where("smsCode", "mobile", mobile).isEmpty());
        java.util.List<com.alibaba.fastjson.JSONObject> sent = SERVER.where("smsCode", "mobile", mobile);
        // Takes the newest code: registration then reset asks twice for one mobile, and the first
        // row would be stale.
        return sent.get(sent.size() - 1).getString("code");
    }

    private MainActivity logIn(String mobile, String pwd) throws Exception {
        // Only create is run; with no session MainActivity starts the login screen, and a
        // successful submit starts a new MainActivity, which is returned.
        Robolectric.buildActivity(MainActivity.class).create();
        UserLoginActivity login = next(UserLoginActivity.class);
        type(login, R.id.patient_input1, mobile);
        type(login, R.id.patient_input2, pwd);
        click(login, R.id.patient_submit);
        return next(MainActivity.class);
    }

    @Test
    public void theAppsLoginAlsoSignsInToThePlatformAndChat() throws Exception {
        // Chat is signed out first so the later isLogin check proves this sign-in did it.
        ChatAccountManager.loginOut();
        String mobile = register("{nick: '小秋', name: '高秋', idNo: '120101199509090527', state: 1, lastMenstrual: '2026-07-25', dueDate: '2027-05-01'}");
        logInThroughLoginScreen(mobile, "123456");
        // The session patient takes its name from the registered user's name field, not her nick.
        assertEquals("高秋", AppSession.mCurrentPatient.getPatientName());
        assertTrue(ChatAccountManager.isLogin());
    }

    @Test
    public void signInShowsTheAreasDoctorsThenLogOut() throws Exception {
        Robolectric.buildActivity(MainActivity.class).create();
        UserLoginActivity login = next(UserLoginActivity.class);
        // A seven-digit mobile is refused with the phone format toast.
        type(login, R.id.patient_input1, "1380000");
        click(login, R.id.patient_submit);
        toast(str(R.string.register_phonenumber_format_error));
        type(login, R.id.patient_input1, "13800000000");
        // 654321 is refused by the password check, while 123456 is accepted below.
        type(login, R.id.patient_input2, "654321");
        click(login, R.id.patient_submit);
        toast(str(R.string.register_pwd_format_error));
        type(login, R.id.patient_input2, "123456");
        // With the server down the request fails, the timeout toast shows and the screen stays, so
        // it can be submitted again once the flag is cleared.
        SERVER.down = true;
        click(login, R.id.patient_submit);
        toast(str(R.string.network_timeout));
        SERVER.down = false;
        click(login, R.id.patient_submit);
        MainActivity home = next(MainActivity.class);
        assertTrue(ChatAccountManager.isLogin());
        // The adapter is set only once data arrives, so it is checked for null before its count;
        // both lists are polled until they hold two entries.
        until(() -> ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null
                && ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount() == 2);
        until(() -> ((GridView) home.findViewById(R.id.gv_myconcer_doctor)).getCount() == 2);
        assertFalse(start(MeActivity.class, null).isFinishing());

        PersonCenterActivity center = start(PersonCenterActivity.class, null);
        // The name view holds the name followed by more text after a space; only the first word is
        // compared.
        assertEquals("王小满", text(center, R.id.tvName).split(" ")[0]);
        click(center, R.id.llSetting);
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings, R.id.exit_account);
        // The negative button is the one that logs out, as the login screen, empty token and chat
        // sign-out below show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        next(UserLoginActivity.class);
        assertNull(AppSession.tokenId);
        assertFalse(ChatAccountManager.isLogin());
    }

    @Test
    public void registerThenResetThePassword() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.username, "13933334444");
        type(reg, R.id.pwd, "secret1");
        click(reg, R.id.get_validate_code);
        toast(str(R.string.send_success));
        String code = code("13933334444");
        type(reg, R.id.validate_code, "x");
        click(reg, R.id.next_step);
        toast(str(R.string.validate_code_error));
        type(reg, R.id.validate_code, code);
        click(reg, R.id.next_step);
        AppendRegisterInfoActivity append = next(AppendRegisterInfoActivity.class);
        type(append, R.id.patient_input1, "赵晴");
        // A 17-character ID number is refused; the 18-character one ending in X is accepted.
        type(append, R.id.patient_input2, "33010619960815101");
        click(append, R.id.patient_submit);
        toast("请输入正确的身份证号");
        type(append, R.id.patient_input2, "33010619960815101X");
        click(append, R.id.patient_submit);
        next(MainActivity.class);
        assertEquals("赵晴", AppSession.mCurrentPatient.getPatientName());

        ForgetPwdActivity forget = start(ForgetPwdActivity.class, null);
        type(forget, R.id.patient_input1, "13933334444");
        click(forget, R.id.patient_action);
        toast(str(R.string.send_success));
        // code() is called after the second send toast, so it returns the reset code, not the one
        // used at registration.
        type(forget, R.id.patient_input2, code("13933334444"));
        click(forget, R.id.patient_submit);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, R.id.pwd, "newpass2");
        click(reset, R.id.next_step);
        next(MainActivity.class);
        // The server keeps the new password as its MD5 text from TextUtil, not as typed.
        assertEquals(com.android.sys.utils.TextUtil.stringToMD5("newpass2"), SERVER.find("ngariPatient", "mobile", "13933334444").getString("pwd"));
    }

    @Test
    public void completeTheIdCardOfTheSignedInPatient() throws Exception {
        logIn("13800000000", "123456");
        CompleteUserIdCardInfoActivity complete = start(CompleteUserIdCardInfoActivity.class, null);
        // The seeded patient's ID number is shown filled in before any edit.
        assertEquals("120101199505200025", text(complete, R.id.patient_input2));
        type(complete, R.id.patient_input2, "12010119950520002");
        click(complete, R.id.patient_submit);
        toast("请输入正确的身份证号");
        type(complete, R.id.patient_input1, "王小满");
        type(complete, R.id.patient_input2, "120101199505200025");
        click(complete, R.id.patient_submit);
        until(complete::isFinishing);
        assertEquals("王小满", AppSession.mCurrentPatient.getPatientName());
    }
}
