/*
 * Opens settings from the me tab of a newly logged-in user and checks the version and cache texts
 * and the about screen's name and version. It also checks that an update check reports the current
 * version as the latest. Confirming log out must lead to state selection and leave the app signed
 * out.
 */
package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.AboutUsActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.SelectStateActivity;
import com.tortalix.pregnancyandroid.activity.SettingActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;

import org.junit.Test;

/** Settings from the "me" tab: version, about us, and log out. */
public class SettingsTest extends Screens {

    @Test
    public void settingsShowTheVersionAndLogOut() throws Exception {
        logIn("13822220005");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.ll_my);
        click(main, R.id.tv_me_setting);
        SettingActivity settings = next(SettingActivity.class);
        assertEquals("1.0", text(settings, R.id.tv_banben));
        assertEquals("图片缓存大小约为0.00MB", text(settings, R.id.tv_cache));
        click(settings, R.id.lin_guanyu);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals(about.getString(R.string.app_name_alias) + "  1.0", text(about, R.id.tv_version));
        // Settings is driven again while the about screen is open, without returning from it.
        click(settings, R.id.rel_banben);
        dialogOk("当前已是最新版本");
        click(settings, R.id.btn_log_reg);
        dialogOk("确定退出当前用户吗?");
        next(SelectStateActivity.class);
        assertFalse(MyApplication.getInstance().isLogin());
    }
}
