/*
 * Exercises the health plan, prenatal check plan and vaccine plan screens against the test server.
 * The list helper reaches the list inside a fragment's pull-to-refresh view, and child inserts an
 * active child born 40 days ago for the current user. Joining and giving up are checked by
 * counting the server's planHead and planBody rows. Recording a check or vaccination is checked
 * through the screen state and the stored excuteDate. The check plan test also sets a reminder,
 * fires the alarm receiver by hand and turns the reminder off again.
 */
package com.tortalix.pregnancyandroid.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.HealthPlanActivity;
import com.tortalix.pregnancyandroid.activity.InspectDetailActivity;
import com.tortalix.pregnancyandroid.activity.InspectPlanActivity;
import com.tortalix.pregnancyandroid.activity.InspectSubmitActivity;
import com.tortalix.pregnancyandroid.activity.JoinPlanActivity;
import com.tortalix.pregnancyandroid.activity.VaccineDetailActivity;
import com.tortalix.pregnancyandroid.activity.VaccinePlanActivity;
import com.tortalix.pregnancyandroid.activity.VaccineSubmitActivity;
import com.tortalix.pregnancyandroid.fragment.BabyPlanListFragment;
import com.tortalix.pregnancyandroid.fragment.GravidaPlanListFragment;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.receiver.CallAlarmReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Health plans, the prenatal check plan and the vaccine plan. */
public class PlanTest extends Care {
    private static ListView list(Fragment f) {
        // The fragment's view must already exist, or getView returns null.
        return ((PullToRefreshListView) f.getView().findViewById(R.id.ptrlv)).getRefreshableView();
    }

    private static JSONObject child(JSONObject g) {
        JSONObject c = new JSONObject();
        c.put("gravidaID", g.get("id"));
        c.put("nick", "小宝");
        c.put("birthday", day(-40));
        c.put("activity", 1);
        return SERVER.insert("children", c);
    }

    @Test
    public void healthPlansShowATabForMotherAndChildAndJoinAndGiveUp() throws Exception {
        JSONObject g = pregnant(day(140));
        JSONObject c = child(g);
        HealthPlanActivity a = start(HealthPlanActivity.class, null);
        RadioGroup rg = a.findViewById(R.id.rg);
        // One tab for the mother and one for the child, which is labelled with the child's nick.
        until(() -> rg.getChildCount() == 2);
        assertEquals("小宝", ((RadioButton) rg.getChildAt(1)).getText().toString());
        Fragment mother = null, baby = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GravidaPlanListFragment) mother = f;
            if (f instanceof BabyPlanListFragment) baby = f;
        }
        ListView lv = list(mother), babyLv = list(baby);
        until(() -> adapter(lv) != null && adapter(babyLv) != null);
        assertEquals(1, adapter(lv).getCount());
        assertEquals("儿童疫苗接种计划", ((TextView) adapter(babyLv).getView(0, null, babyLv).findViewById(R.id.tv_title)).getText());

        View tb = adapter(lv).getView(0, null, lv).findViewById(R.id.tb);
        assertFalse(tb.isSelected());
        tb.performClick();
        until(tb::isSelected);
        // Joining creates one plan head for the user with three plan bodies under it.
        assertEquals(3, SERVER.where("planBody", "planHeadID", SERVER.where("planHead", "gravidaID", g.get("id")).get(0).get("id")).size());
        tb.performClick();
        until(() -> !tb.isSelected());
        // Giving up the plan removes the user's plan head.
        assertTrue(SERVER.where("planHead", "gravidaID", g.get("id")).isEmpty());

        View babyTb = adapter(babyLv).getView(0, null, babyLv).findViewById(R.id.tb);
        babyTb.performClick();
        until(babyTb::isSelected);
        assertEquals(1, SERVER.where("planHead", "childrenID", c.get("id")).size());
    }

    @Test
    public void inspectPlanOffersToJoinThenRecordsACheckAndSetsAReminder() throws Exception {
        JSONObject g = pregnant(day(140));
        InspectPlanActivity plan = start(InspectPlanActivity.class, null);
        // With no plan joined, opening the check plan first offers to join it.
        until(() -> "您尚未加入产检计划，是否立即开启？".equals(dialog()));
        ok();
        JoinPlanActivity join = next(JoinPlanActivity.class);
        ListView joinLv = join.findViewById(R.id.lv_gravida);
        until(() -> joinLv.getAdapter() != null);
        View tb = joinLv.getAdapter().getView(0, null, joinLv).findViewById(R.id.tb);
        tb.performClick();
        until(tb::isSelected);

        ListView lv = ((PullToRefreshListView) plan.findViewById(R.id.ptrlv)).getRefreshableView();
        // After joining, the plan screen reloads to three check rows.
        until(() -> adapter(lv) != null && adapter(lv).getCount() == 3);
        View row = adapter(lv).getView(2, null, lv);
        assertEquals("孕20~24周", text(row, R.id.tv_week_range));

        // a reminder for tomorrow: the alarm is set, and when it goes off it notifies
        click(row.findViewById(R.id.tv_alert));
        Dialog time = ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((DatePicker) find(time.getWindow().getDecorView(), DatePicker.class, null))
                .updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // Tomorrow is set on the dialog's date picker, and the dialog is confirmed through its
        // confirm text view.
        find(time.getWindow().getDecorView(), TextView.class, "确认提醒").performClick();
        // A set reminder flips the row's label to the option for turning it off.
        assertEquals("不提醒", text(row, R.id.tv_alert));
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
        // The receiver is called directly with an empty intent, and it must post a notification
        // with the check-reminder title.
        new CallAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("产检提醒", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

        // the check of week 16, whose window is over, recorded on a day inside it
        lv.performItemClick(null, 1 + lv.getHeaderViewsCount(), 0);
        InspectDetailActivity detail = next(InspectDetailActivity.class);
        until(() -> "唐氏筛查".equals(text(detail, R.id.tv_inspect_items)));
        assertEquals("未产检", text(detail, R.id.tv_state));
        click(detail.findViewById(R.id.btn_submit));
        InspectSubmitActivity submit = next(InspectSubmitActivity.class);
        click(submit.findViewById(R.id.btn_submit));
        assertEquals("请选择产检时间", dialog());
        ((TextView) submit.findViewById(R.id.tv_time)).setText(day(1).replace("-", "."));
        click(submit.findViewById(R.id.btn_submit));
        // A check date after today is refused.
        assertEquals("不能选择今天之后的时间", dialog());
        ((TextView) submit.findViewById(R.id.tv_time)).setText(day(-25).replace("-", "."));
        click(submit.findViewById(R.id.btn_submit));
        until(submit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已产检", text(detail, R.id.tv_state));
        int id = ((PlanBody) detail.getIntent().getSerializableExtra("planBody")).getId();
        // The chosen day is stored with a midnight time.
        assertEquals(day(-25) + " 00:00:00", SERVER.find("planBody", "id", id).getString("excuteDate"));

        // the reminder stays through the reload after the check and a reopened plan, until it is turned off
        until(() -> ("产检时间  " + day(-25).replace("-", ".")).equals(text(row(lv, 1), R.id.tv_date_range)));
        assertEquals("不提醒", text(row(lv, 2), R.id.tv_alert));
        InspectPlanActivity again = start(InspectPlanActivity.class, null);
        ListView lv2 = ((PullToRefreshListView) again.findViewById(R.id.ptrlv)).getRefreshableView();
        until(() -> rows(lv2) == 3);
        // A reopened plan still has the alarm scheduled and shows the reminder as set.
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
        View alert = row(lv2, 2).findViewById(R.id.tv_alert);
        assertEquals("不提醒", ((TextView) alert).getText().toString());
        click(alert);
        assertEquals("提醒", ((TextView) alert).getText().toString());
        // Tapping the label turns the reminder off and cancels the scheduled alarm.
        assertNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void vaccinePlanShowsTheVaccineAndRecordsItsDate() throws Exception {
        // A due date 40 days back matches the child born 40 days ago.
        JSONObject g = pregnant(day(-40));
        JSONObject c = child(g);
        // The child row is turned into a GravidaChildren by a JSON round trip to pass it as the
        // baby extra.
        JoinPlanActivity join = start(JoinPlanActivity.class, new Intent()
                .putExtra("baby", JSON.parseObject(c.toJSONString(), GravidaChildren.class)));
        ListView babyLv = join.findViewById(R.id.lv_baby);
        until(() -> babyLv.getAdapter() != null);
        View tb = babyLv.getAdapter().getView(0, null, babyLv).findViewById(R.id.tb);
        tb.performClick();
        until(tb::isSelected);

        // the home menu's vaccine entry hands on the first item of the plan
        PlanBody first = JSON.parseObject(SERVER.where("planBody", "childrenID", c.get("id")).get(0).toJSONString(), PlanBody.class);
        VaccineDetailActivity detail = start(VaccineDetailActivity.class, new Intent()
                .putExtra("planBody", first).putExtra("childrenID", c.getIntValue("id")));
        assertEquals("乙肝疫苗（第1针）", text(detail, R.id.tv_name));
        assertEquals("未接种", text(detail, R.id.tv_state));
        // The first vaccine is not yet given, so recording it is allowed.
        assertTrue(detail.findViewById(R.id.btn_submit).isEnabled());

        click(detail.findViewById(R.id.ll_action_right));
        VaccinePlanActivity plan = next(VaccinePlanActivity.class);
        ListView lv = list(plan.getSupportFragmentManager().getFragments().get(0));
        until(() -> adapter(lv) != null);
        // The child's vaccine plan lists two items.
        assertEquals(2, adapter(lv).getCount());

        // The detail screen opened earlier is used again after the plan screen.
        click(detail.findViewById(R.id.btn_submit));
        VaccineSubmitActivity submit = next(VaccineSubmitActivity.class);
        ((TextView) submit.findViewById(R.id.tv_time)).setText(day(-50).replace("-", "."));
        click(submit.findViewById(R.id.btn_submit));
        // A date before the child's birthday is refused, and the message names the birthday.
        assertEquals("请选择" + day(-40).replace("-", ".") + "之后的日期", dialog());
        ((TextView) submit.findViewById(R.id.tv_time)).setText(day(-1).replace("-", "."));
        click(submit.findViewById(R.id.btn_submit));
        until(submit::isFinishing);
        assertEquals("已接种", text(detail, R.id.tv_state));
        // The vaccination day is stored on the plan body with a midnight time.
        assertEquals(day(-1) + " 00:00:00", SERVER.find("planBody", "id", first.getId()).getString("excuteDate"));
    }

    @Test
    public void aDeadServerAndTheServersRefusalsAreShown() throws Exception {
        pregnant(day(140));
        // The health plan screen is started through down, with the connection-failure message
        // expected.
        down(() -> start(HealthPlanActivity.class, null), "服务器连接失败！");
        PlanBody gone = new PlanBody();
        gone.setId(-1);
        // A plan body with ID -1 has no row on the server, so the submit is refused with a toast.
        InspectSubmitActivity submit = start(InspectSubmitActivity.class, new Intent().putExtra("planBody", gone));
        ((TextView) submit.findViewById(R.id.tv_time)).setText(day(-25).replace("-", "."));
        click(submit.findViewById(R.id.btn_submit));
        toast("计划已失效");
    }
}
