/*
 * Exercises the home page under Robolectric for a pregnant user, a guest and failure cases. It
 * covers the pregnancy week and countdown, each menu grid entry and the screen or URL it opens,
 * and the baby-picture pager. It also covers the birth flow that moves her to state 2 and fills
 * the baby's vaccine tab, and the assessment page's share and history actions. pregnantHome builds
 * the common start: a state 1 user whose due date lies a given number of days ahead, with the menu
 * grid's adapter in place before callers read positions from it.
 */
package com.tortalix.pregnancyandroid.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BabyBornPopupActivity;
import com.tortalix.pregnancyandroid.activity.BabyImageActivity;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.CommonScanActivity;
import com.tortalix.pregnancyandroid.activity.EvaluationActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardBindActivity;
import com.tortalix.pregnancyandroid.activity.HospitalFunctionActivity;
import com.tortalix.pregnancyandroid.activity.InspectPlanActivity;
import com.tortalix.pregnancyandroid.activity.JoinPlanActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabiesActivity;
import com.tortalix.pregnancyandroid.activity.VaccineDetailActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.widget.LJWebView;
import com.selrozo.fm.ui.activity.FMWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Date;

/** The home page's menu, the pregnancy week, the baby pictures, the birth, and the web pages it opens. */
public class HomePageTest extends Home {
    private static String inDays(int days) {
        return MyTimeUtil.getPlusDays(MyTimeUtil.yyyy_MM_dd, new Date(), days);
    }

    /**
     * The adapter check lets callers click grid positions right after this returns; before it the
     * grid has no items.
     */
    private MainActivity pregnantHome(int daysToDue) throws Exception {
        login("state", 1, "nick", "小安", "dueDate", inDays(daysToDue), "menstrualCycle", 28, "menstrualLength", 5);
        MainActivity main = start(MainActivity.class, null);
        GridView grid = main.findViewById(R.id.gv_icon);
        until(() -> grid.getAdapter() != null);
        return main;
    }

    @Test
    public void pregnantUserSeesHerWeekAndTheMenuEntriesOpenTheirScreens() throws Exception {
        MainActivity main = pregnantHome(100);
        GridView grid = main.findViewById(R.id.gv_icon);
        // With the due date 100 days ahead, 280 - 100 = 180 days of a 280-day term have passed,
        // which is 25 weeks and 5 days.
        assertEquals("孕25周+5天", text(main, R.id.tv_week));
        assertEquals("距宝宝出生还有100天", text(main, R.id.tv_top));
        // Twelve entries: positions 0, 1, 3 and 4 are clicked in this file's tests and 5 to 11 in
        // the hospital-card test's loop; position 2 is not clicked.
        assertEquals(12, grid.getAdapter().getCount());
        until(() -> grid.getChildCount() == 12);
        assertEquals(View.GONE, main.findViewById(R.id.rl_log_in).getVisibility());
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_plan)).getAdapter().getCount());

        grid.performItemClick(null, 3, 0);
        WebActivity web = next(WebActivity.class);
        assertEquals(SERVER.base() + "/web/wiki/pregnancy", web.getIntent().getStringExtra("url"));
        assertEquals("孕期百科", text(web, R.id.tv_action_title));
        grid.performItemClick(null, 0, 0);
        next(InspectPlanActivity.class);
        ((ListView) main.findViewById(R.id.lv_news)).performItemClick(null, 0, 0);
        assertEquals(SERVER.base() + "/web/news/diet", next(WebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void theHospitalCardDeviceFetalHeartAndScannerEntriesOpenTheirScreens() throws Exception {
        GridView grid = pregnantHome(100).findViewById(R.id.gv_icon);
        // Screens for positions 5 to 11 in order; null marks the entry that opens a dialog titled
        // 我的设备 instead of an activity.
        Class<?>[] screens = {HospitalFunctionActivity.class, HealthCardBindActivity.class, null, FMWebActivity.class,
                CommonScanActivity.class, FMWebActivity.class, FMWebActivity.class};
        String[] points = {"point=5", "point=1", "point=2"};
        // fm advances only on FMWebActivity entries, pairing them in order with points: i=3
        // (position 8) ends in point=5, i=5 (position 10) in point=1, i=6 (position 11) in
        // point=2.
        for (int i = 0, fm = 0; i < screens.length; i++) {
            grid.performItemClick(null, 5 + i, 0);
            if (screens[i] == null) {
                until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                        && "我的设备".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            } else if (screens[i] == FMWebActivity.class) {
                assertTrue(started(FMWebActivity.class).getStringExtra("url").endsWith(points[fm++]));
            } else {
                started(screens[i]);
            }
        }
    }

    @Test
    public void guestGetsTheLoginEntryAndErrorsAreShown() throws Exception {
        // No login here: only the preferences say state 0 with a last period, so the page runs as
        // a guest and offers the login entry.
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putInt("state", 0).putString("lastMenstrual", "2026-12-01").commit();
        MainActivity main = start(MainActivity.class, null);
        // Checking for a click listener, not just visibility, makes sure the entry is wired before
        // it is clicked.
        until(() -> main.findViewById(R.id.rl_log_in).hasOnClickListeners());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_log_in).getVisibility());
        main.findViewById(R.id.rl_log_in).performClick();
        next(LoginActivity.class);

        // login returns the row it stored, so removing it leaves the page's user lookup with
        // nobody, which it reports as 用户不存在.
        SERVER.table("gravida").remove(login("state", 1, "dueDate", "2027-05-01"));
        start(MainActivity.class, null);
        toast("用户不存在");

        down(() -> start(MainActivity.class, null), "服务器连接失败！");
    }

    @Test
    public void babyPictureOpensAtHerWeekAndPagesByWeek() throws Exception {
        MainActivity main = pregnantHome(100);
        main.findViewById(R.id.iv_baby).performClick();
        BabyImageActivity images = next(BabyImageActivity.class);
        TextView title = images.findViewById(R.id.tv_action_title);
        assertEquals("第25周", title.getText().toString());
        images.findViewById(R.id.video_btn_bc).performClick();
        ViewPager pager = images.findViewById(R.id.move_viewpager);
        // Pager items are zero-based, so week 25 is item 24; moving to item 25 retitles the screen
        // to week 26.
        assertEquals(24, pager.getCurrentItem());
        pager.setCurrentItem(25);
        assertEquals("第26周", title.getText().toString());
    }

    @Test
    public void babyBornNearTheDueDateEndsThePregnancy() throws Exception {
        // Three days before the due date the home page goes to BabyBornPopupActivity without any
        // tap.
        MainActivity main = pregnantHome(3);
        // me keeps this user's row because user is static and any later login replaces it; state,
        // babyBirthday and babySex are read from it after the save.
        JSONObject me = user;
        BabyBornPopupActivity popup = next(BabyBornPopupActivity.class);
        popup.findViewById(R.id.btn_ok).performClick();
        SaveBabiesActivity save = next(SaveBabiesActivity.class);
        save.findViewById(R.id.iv_add).performClick();
        idle();
        save.findViewById(R.id.tv_action_right).performClick();
        assertEquals("请填写宝宝姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) save.findViewById(R.id.et_name)).setText("小米");
        click(save.findViewById(R.id.rb_female));
        // The date field is tapped but no date is chosen, so the birthday asserted below is
        // today's.
        save.findViewById(R.id.tv_date).performClick();
        idle();
        save.findViewById(R.id.tv_action_right).performClick();
        until(() -> main.getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE).getInt("state", 0) == 2);
        assertEquals(2, me.getIntValue("state"));
        JoinPlanActivity join = next(JoinPlanActivity.class);
        assertEquals(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()), me.getString("babyBirthday").substring(0, 10));
        assertEquals("小米", SERVER.where("children", "gravidaID", me.get("id")).get(0).getString("nick"));
        // rb_female was clicked, and it is stored as babySex 0.
        assertEquals(0, me.getIntValue("babySex"));
        assertTrue(join.getIntent().hasExtra("baby"));
        RadioGroup tabs = main.findViewById(R.id.rg);
        // Once the baby exists, the tab group grows to two, with the second tab labelled with her
        // nick.
        until(() -> tabs.getChildCount() == 2);
        assertEquals("小米", ((TextView) tabs.getChildAt(1)).getText().toString());

        // her vaccine plan joined, the baby's tab lists its vaccinations, each opening its detail
        ListView babyPlans = join.findViewById(R.id.lv_baby);
        until(() -> babyPlans.getAdapter() != null);
        // Toggling tb on the first baby plan row joins that vaccine plan, which the home page's
        // plan list then shows.
        click(babyPlans.getAdapter().getView(0, null, babyPlans).findViewById(R.id.tb));
        ListView plan = main.findViewById(R.id.lv_plan);
        // The baby tab is clicked again on each check so the plan list reloads after the join;
        // both four adapter items and four laid-out rows are needed before item 1 is clicked.
        until(() -> {
            click(tabs.getChildAt(1));
            return plan.getAdapter().getCount() == 4 && plan.getChildCount() == 4;
        });
        plan.performItemClick(null, 1, 0);
        assertEquals("乙肝疫苗（第1针）", text(next(VaccineDetailActivity.class), R.id.tv_name));
    }

    @Test
    public void assessmentHistoryShareAndH5PagesGetTheirUrls() throws Exception {
        MainActivity main = pregnantHome(100);
        GridView grid = main.findViewById(R.id.gv_icon);
        grid.performItemClick(null, 4, 0);
        // Position 4 opens an H5WebActivity whose URL carries page=12 among its query parameters.
        assertTrue(next(com.syteza.ngaripatient.home.H5WebActivity.class).getIntent().getStringExtra("url").contains("?page=12&"));
        grid.performItemClick(null, 1, 0);
        EvaluationActivity assess = next(EvaluationActivity.class);
        WebView page = ((LJWebView) assess.findViewById(R.id.webView)).getmWebView();
        ShadowWebView shadow = shadowOf(page);
        assertEquals(URLUtils.getAssessURL(), shadow.getLastLoadedUrl());

        // Finishing the page makes the screen evaluate JavaScript; answering its callback with the
        // JSON string true is what shows the share icon.
        shadow.getWebViewClient().onPageFinished(page, URLUtils.getAssessURL());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"true\"");
        idle();
        assertEquals(View.VISIBLE, assess.findViewById(R.id.iv_action_right).getVisibility());
        assess.findViewById(R.id.iv_action_right).performClick();
        // Tapping share must call into the page's script rather than reload it; the next callback
        // value is the payload the chooser is built from.
        assertEquals(0, shadow.getReloadInvocations());
        String link = Base64.encodeToString("https://share.test/r/1".getBytes(), Base64.NO_WRAP);
        // The payload is JSON inside a JSON string, with its link Base64-encoded by the test; the
        // shared text is desc, a newline, then the decoded link.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"title\\\":\\\"测评结果\\\",\\\"desc\\\":\\\"低风险\\\",\\\"link\\\":\\\"" + link + "\\\"}\"");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("低风险\nhttps://share.test/r/1", share.getStringExtra(Intent.EXTRA_TEXT));

        shadow.getWebViewClient().onPageFinished(page, URLUtils.getAssessURL());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        idle();
        assess.findViewById(R.id.tv_action_right).performClick();
        WebActivity history = next(WebActivity.class);
        assertEquals(URLUtils.getAssessHistoryURL(), history.getIntent().getStringExtra("url"));
        assertEquals("我的测评", text(history, R.id.tv_action_title));

        // Started with the extra fetal, WebActivity shows 我的收藏 as its right action, which opens
        // the collection URL.
        WebActivity fetal = start(WebActivity.class, new Intent().putExtra("url", SERVER.base() + "/web/fetal").putExtra("extra", "fetal"));
        assertEquals("我的收藏", text(fetal, R.id.tv_action_right));
        fetal.findViewById(R.id.tv_action_right).performClick();
        assertEquals(URLUtils.getCollectUrl(), next(WebActivity.class).getIntent().getStringExtra("url"));
    }
}
