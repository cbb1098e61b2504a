package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.AgreementActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.RegisterActivity;

import org.junit.Test;

/** J05: register from the login screen with the SMS code the server sent. */
public class RegisterTest extends AppTest {
    @Test
    public void registerWithTheSentCodeThenTheLoginScreenShowsTheAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        click(reg, R.id.tv_xieyi);
        AgreementActivity agreement = next(AgreementActivity.class);
        View body = find(agreement.findViewById(R.id.tv_action_title).getRootView(), ScrollView.class, null);
        assertTrue(((TextView) find(body, TextView.class, null)).getText().toString().startsWith("欢迎使用本应用"));
        type(reg, R.id.et_mobile, "13811112222");
        type(reg, R.id.et_nickname, "豆豆");
        type(reg, R.id.et_id_card_no, "33010619960815101");
        assertEquals("33010619960815101X", text(reg, R.id.et_id_card_no));
        type(reg, R.id.et_birthday, "1996-08-15");
        type(reg, R.id.et_real_name, "陈豆");
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_password_again, "abc124");
        click(reg, R.id.et_verification_code_get);
        assertEquals("两次密码输入不一致", String.valueOf(((TextView) reg.findViewById(R.id.et_password_again)).getError()));
        type(reg, R.id.et_password_again, "abc123");
        click(reg, R.id.et_verification_code_get);
        toast("验证码已发送");
        String code = SERVER.where("smsCode", "mobile", "13811112222").get(0).getString("code");
        type(reg, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.savebutton);
        toast("验证码错误");
        type(reg, R.id.et_verification_code, code);
        click(reg, R.id.rel_check);
        click(reg, R.id.savebutton);
        toast("请勾选用户协议");
        click(reg, R.id.rel_check);
        click(reg, R.id.savebutton);
        dialogOk("注册成功!");
        until(reg::isFinishing);
        assertEquals("abc123", SERVER.find("account", "mobile", "13811112222").getString("password"));
        assertEquals("豆豆", SERVER.find("gravida", "mobile", "13811112222").getString("nick"));
        assertEquals("13811112222", text(login, R.id.et_mobile));
    }
}
