/*
 * Walks the maternal health card screens against the test server: a full application through the
 * four section forms, a rejected repeat application, binding an existing card by SMS code, and the
 * pages of an issued card. Private helpers drive the shared pickers. pickCity and pickOrganization
 * go through the city and organisation lists. pick works the popup list a form opens, and
 * pickFirst takes the first row of a screen started for a result and hands the result back. Each
 * test reads its verification code from the server's careSms record for the mobile that received
 * it.
 */
package com.tortalix.pregnancyandroid.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.CheckBasicActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardApplyActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardBindActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardInputActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardNotificationActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardResultQRCodeActivity;
import com.tortalix.pregnancyandroid.activity.HusbandBasicActivity;
import com.tortalix.pregnancyandroid.activity.InquireHealthCardActivity;
import com.tortalix.pregnancyandroid.activity.InquireHealthCardActivitySecond;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.PregnantWomanBasicActivity;
import com.tortalix.pregnancyandroid.activity.PregnantWomanHouseIdActivity;
import com.tortalix.pregnancyandroid.activity.SelectAreaActivity;
import com.tortalix.pregnancyandroid.activity.SelectCityActivity;
import com.tortalix.pregnancyandroid.activity.SelectCommunityActivity;
import com.tortalix.pregnancyandroid.activity.SelectOrganizationActivity;
import com.tortalix.pregnancyandroid.activity.SelectStreetActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Apply for the maternal health card, bind an existing one, and the card's result pages. */
public class HealthCardTest extends Care {
    /** A new pregnant user, registered and logged in through the login screen (the patient platform's too); her mobile. */
    private static String patient() throws Exception {
        // A last period 140 days back and a due date 140 days ahead keep the registered dates 280
        // days apart.
        String mobile = register("{nick: '小满', name: '王小满', idNo: '120101199602020520', state: 1, lastMenstrual: '" + day(-140)
                + "', dueDate: '" + day(140) + "', menstrualCycle: 28, menstrualLength: 5}");
        // The returned mobile is later used to look up the SMS code that the server recorded for
        // it.
        logInThroughLoginScreen(mobile, "123456");
        return mobile;
    }

    /** Province, city and the first organisation there, through SelectCity and SelectOrganization. */
    private static void pickOrganization(Activity from) throws Exception {
        click(from.findViewById(R.id.rl_org));
        SelectCityActivity city = next(SelectCityActivity.class);
        pickCity(city);
        SelectOrganizationActivity org = next(SelectOrganizationActivity.class);
        ListView lv = org.findViewById(R.id.lv);
        // The organisation list fills asynchronously, so the count is read only after an adapter
        // exists.
        until(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        // Choosing an organisation also finishes the city screen, so no result has to be handed
        // back here.
        assertTrue(city.isFinishing());
    }

    private static void pickCity(SelectCityActivity city) throws Exception {
        ExpandableListView lv = city.findViewById(R.id.list);
        // Flat positions shift as groups open. Position 0 is the first group header, and clicking
        // it expands the group. Once it is expanded, position 1 is that group's first child.
        until(() -> lv.getExpandableListAdapter() != null);
        lv.performItemClick(null, 0, 0);
        until(() -> lv.isGroupExpanded(0));
        lv.performItemClick(null, 1, 0);
    }

    /** Picks the row of the screen's open picker. */
    private static void pick(Activity a, int position) {
        // Reads the screen's private popup field by reflection. The picker must already be open,
        // because a null popup would throw a NullPointerException on getContentView.
        PopupWindow popup = ReflectionHelpers.getField(a, "myPopupWindow");
        ListView lv = (ListView) find(popup.getContentView(), ListView.class, null);
        lv.performItemClick(null, position, 0);
    }

    /** Picks the first row of a list screen started for a result and hands the result back. */
    private static void pickFirst(Activity from, Class<? extends Activity> cls) throws Exception {
        Activity a = next(cls);
        ListView lv = a.findViewById(R.id.lv);
        // Waits for at least one row as well as an adapter, because the rows load after the screen
        // starts.
        until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        lv.performItemClick(null, 0, 0);
        // Robolectric does not call onActivityResult on its own, so the result is delivered by
        // hand.
        back(from, a);
    }

    @Test
    public void applyWithCodeAndOrganisationFillTheFormsAndSubmit() throws Exception {
        String mobile = patient();
        HealthCardBindActivity bind = start(HealthCardBindActivity.class, null);
        click(bind.findViewById(R.id.tv_apply));
        HealthCardApplyActivity apply = next(HealthCardApplyActivity.class);
        assertEquals(mobile, text(apply, R.id.et_mobile_no));
        click(apply.findViewById(R.id.tv_verification_code_get));
        // Asking for a code before an organisation is chosen is refused with a toast.
        assertEquals("请选择建卡机构！", ShadowToast.getTextOfLatestToast());
        pickOrganization(apply);
        assertEquals("玄武区妇幼保健所", text(apply, R.id.tv_org));
        click(apply.findViewById(R.id.tv_verification_code_get));
        toast("获取验证码成功！");
        type(apply, R.id.et_id_card_no, "320102199203052243");
        type(apply, R.id.et_verification_code, "abc");
        click(apply.findViewById(R.id.btn_submit));
        toast("验证码错误");
        // The second submit uses the code the server actually stored for this mobile, after a
        // wrong code was refused.
        type(apply, R.id.et_verification_code, SERVER.find("careSms", "mobile", mobile).getString("code"));
        click(apply.findViewById(R.id.btn_submit));
        // Submitting checks the code with the server, so the test waits for the screen to finish.
        until(apply::isFinishing);

        HealthCardInputActivity input = next(HealthCardInputActivity.class);
        assertEquals("玄武区妇幼保健所", text(input, R.id.tv_hospital));
        // The section forms are opened only after the input screen has loaded its base data.
        until(() -> ReflectionHelpers.getField(input, "allBaseInfo") != null);

        click(input.findViewById(R.id.rl_pregnant_base_info));
        PregnantWomanBasicActivity basic = next(PregnantWomanBasicActivity.class);
        assertEquals("王小满", text(basic, R.id.et_pregnancy_woman_name));
        click(basic.findViewById(R.id.rl_birth_date));
        type(basic, R.id.et_zip_code, "210000");
        // The field is cleared first, so the auto-completion below starts from an empty value.
        type(basic, R.id.et_credential_no, "");
        type(basic, R.id.et_credential_no, "32010219920305226");
        // After 17 characters the field appends an x on its own, giving 18. One delete key then
        // removes only that x.
        assertEquals("32010219920305226x", text(basic, R.id.et_credential_no));
        basic.findViewById(R.id.et_credential_no).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("32010219920305226", text(basic, R.id.et_credential_no));
        type(basic, R.id.et_credential_no, "320102199203052243");
        int[] pickers = {R.id.rl_country, R.id.rl_nation, R.id.rl_education, R.id.rl_profession};
        for (int picker : pickers) {
            click(basic.findViewById(picker));
            // Each click opens that row's popup, which pick then needs.
            pick(basic, 0);
        }
        assertEquals("汉族", text(basic, R.id.tv_nation));
        click(basic.findViewById(R.id.tv_action_right));
        assertTrue(basic.isFinishing());

        click(input.findViewById(R.id.rl_pregnant_household_info));
        PregnantWomanHouseIdActivity house = next(PregnantWomanHouseIdActivity.class);
        click(house.findViewById(R.id.rl_life_district));
        // Choosing a district before a city is refused with a toast.
        assertEquals("请先选择现居城市", ShadowToast.getTextOfLatestToast());
        click(house.findViewById(R.id.rl_life_city));
        SelectCityActivity city = next(SelectCityActivity.class);
        pickCity(city);
        // Here the city screen was started for a result and does not finish on its own, so the
        // result is handed back explicitly.
        back(house, city);
        click(house.findViewById(R.id.rl_life_district));
        // District, street and community are picked in order, each list depending on the choice
        // before it.
        pickFirst(house, SelectAreaActivity.class);
        click(house.findViewById(R.id.rl_life_street));
        pickFirst(house, SelectStreetActivity.class);
        click(house.findViewById(R.id.rl_life_community));
        pickFirst(house, SelectCommunityActivity.class);
        assertEquals("长江路社区", text(house, R.id.tv_life_community));
        click(house.findViewById(R.id.rl_sfnchj));
        pick(house, 0);
        type(house, R.id.et_life_address, "长江路1号");
        type(house, R.id.et_recuperation_address, "长江路1号");
        click(house.findViewById(R.id.tv_action_right));

        click(input.findViewById(R.id.rl_husband_base_info));
        HusbandBasicActivity husband = next(HusbandBasicActivity.class);
        type(husband, R.id.et_name, "张伟");
        type(husband, R.id.et_gzdw, "玄武区图书馆");
        click(husband.findViewById(R.id.tv_action_right));

        click(input.findViewById(R.id.rl_check_base_info));
        CheckBasicActivity check = next(CheckBasicActivity.class);
        click(check.findViewById(R.id.rl_lase_menstruation));
        // The test expects the due date that follows from tapping the last-period row to be 280
        // days after today.
        assertEquals(day(280), text(check, R.id.tv_production_period));
        click(check.findViewById(R.id.rl_pregnant_start));
        pick(check, 0);
        click(check.findViewById(R.id.rl_exception_pregnant_history));
        pick(check, 0);
        type(check, R.id.et_chujianyunzhou, "12");
        type(check, R.id.et_first_menstruation, "13");
        type(check, R.id.et_pregnant_num, "1");
        click(check.findViewById(R.id.tv_action_right));

        // Resuming the input screen makes it show the completion state of all four sections.
        resume(input);
        for (int id : new int[]{R.id.tv_basic_info, R.id.tv_household_info, R.id.tv_husband_basic_info, R.id.tv_check_base}) {
            assertEquals("已完成", text(input, id));
        }
        click(input.findViewById(R.id.btn_upload_archives));
        toast("提交成功，保健卡审核中");
        // The submitted card is found on the server by its ID number, with the residence code and
        // husband name from the forms.
        JSONObject card = SERVER.find("healthCard", "zjhm", "320102199203052243");
        assertEquals("3201020101", card.getString("jzdzbm"));
        assertEquals("张伟", card.getString("zfxm"));
        assertEquals("320102199203052243", MyApplication.getInstance().getUser_2().getHealthCardIdNo());
        // After a successful upload the input screen moves on to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());

        // the new card is under review
        HealthCardResultQRCodeActivity result = start(HealthCardResultQRCodeActivity.class, null);
        // A freshly submitted card makes the result screen raise its review dialog and show the
        // first state panel.
        until(() -> "保健卡信息审核中！".equals(dialog()));
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_state1).getVisibility());
    }

    @Test
    public void anIdCardWithACardCannotApplyAgainAndADeadServerIsShown() throws Exception {
        String mobile = patient();
        // Stores the organisation record under the key that the apply screen uses after the
        // ON_SELECT_ORGANIZATION event. This lets the code request succeed without the picker
        // screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("WinningSoftPregnancyCommon", Context.MODE_PRIVATE).edit()
                .putString("wphDzxx", JSON.toJSONString(SERVER.find("wphDzxx", "jgbm", "J3201001"))).commit();
        HealthCardApplyActivity apply = start(HealthCardApplyActivity.class, null);
        BusProvider.getBus().post(new BusEvent("ON_SELECT_ORGANIZATION"));
        click(apply.findViewById(R.id.tv_verification_code_get));
        toast("获取验证码成功！");
        // This ID number already holds a card on the server, so the submit is refused even with a
        // valid code.
        type(apply, R.id.et_id_card_no, "320102199001011232");
        type(apply, R.id.et_verification_code, SERVER.find("careSms", "mobile", mobile).getString("code"));
        click(apply.findViewById(R.id.btn_submit));
        toast("该身份证已办理保健卡");
        // The result screen is started through down, with the connection-failure message expected.
        down(() -> start(HealthCardResultQRCodeActivity.class, null), "服务器连接失败！");
    }

    @Test
    public void bindAnExistingCardWithTheCodeSentToItsMobile() throws Exception {
        pregnant(day(140));
        HealthCardBindActivity bind = start(HealthCardBindActivity.class, null);
        click(bind.findViewById(R.id.tv_bind));
        InquireHealthCardActivity inquire = next(InquireHealthCardActivity.class);
        pickOrganization(inquire);
        type(inquire, R.id.et_id_card_no, "320102199001011233");
        click(inquire.findViewById(R.id.btn_inquiry));
        // The number differs from the bound one only in its final check digit. It is refused at
        // once with a dialog, without waiting.
        assertEquals("请输入合法身份证信息！", dialog());
        type(inquire, R.id.et_id_card_no, "110101199001010007");
        click(inquire.findViewById(R.id.btn_inquiry));
        // A well-formed number with no card on the server gets its answer asynchronously.
        until(() -> "未能查到保健卡信息！".equals(dialog()));
        type(inquire, R.id.et_id_card_no, "320102199001011232");
        click(inquire.findViewById(R.id.btn_inquiry));
        until(() -> shadowOf(inquire).peekNextStartedActivity() != null);

        InquireHealthCardActivitySecond second = next(InquireHealthCardActivitySecond.class);
        assertEquals("王芳", text(second, R.id.tv_woman_name_show));
        click(second.findViewById(R.id.tv_verification_code_get));
        // The code is sent to the mobile stored on the found card, which is why the lookup below
        // uses that number rather than the user's.
        until(() -> "短信发送成功！".equals(dialog()));
        type(second, R.id.et_verification_code, "x");
        click(second.findViewById(R.id.btn_submit));
        toast("验证码错误");
        type(second, R.id.et_verification_code, SERVER.find("careSms", "mobile", "13900000001").getString("code"));
        click(second.findViewById(R.id.btn_submit));
        until(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(HealthCardResultQRCodeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals("320102199001011232", MyApplication.getInstance().getUser_2().getHealthCardIdNo());
        // Binding stores the card's ID number and organisation code on the current user.
        assertEquals("J3201001", MyApplication.getInstance().getUser_2().getJgbm());
    }

    @Test
    public void anIssuedCardShowsItsQrCodeDetailRecordAndNotice() throws Exception {
        JSONObject g = pregnant(day(140));
        g.put("healthCardIdNo", "320102199001011232");
        g.put("dqdm", "320102");
        g.put("jgbm", "J3201001");
        // Logging in again with the card fields added makes the bind screen treat the card as
        // issued.
        login(g);
        HealthCardBindActivity bind = start(HealthCardBindActivity.class, null);
        click(bind.findViewById(R.id.tv_apply));
        HealthCardResultQRCodeActivity qr = next(HealthCardResultQRCodeActivity.class);
        // The card number shows masked in its middle.
        until(() -> "3201****0001".equals(text(qr, R.id.tv_health_card_no)));
        assertNotNull(((ImageView) qr.findViewById(R.id.im_QRCode)).getDrawable());
        click(qr.findViewById(R.id.rl));
        Intent web = shadowOf(qr).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The detail page URL carries the ID type, the ID number, the area code and the
        // organisation code from the user.
        assertEquals(SERVER.base() + "/healthCardWeb/views/index.html?zjlb=1&zjhm=320102199001011232&dqdm=320102&jgbm=J3201001",
                web.getStringExtra("url"));
        click(qr.findViewById(R.id.iv_action_right));
        HealthCardNotificationActivity notice = next(HealthCardNotificationActivity.class);
        assertTrue(text(notice, R.id.tv_content).length() > 0);
        // The left action leads back to the main screen.
        click(qr.findViewById(R.id.ll_action_left));
        assertEquals(MainActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());

        HealthCardActivity record = start(HealthCardActivity.class, null);
        // The record page loads the card holder and husband names from the server.
        until(() -> "王芳".equals(text(record, R.id.tv_gravida_name)));
        assertEquals("张伟", text(record, R.id.tv_husband_name));
    }
}
