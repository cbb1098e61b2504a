/*
 * Tests the period calendar under Robolectric for a user preparing for pregnancy. It covers
 * marking a period's start and end, the predicted ovulation window and chance, and the day's
 * health record. It also covers a second period marked after registration and again after a state
 * reset, and the refusal shown to a pregnant user. tapDay picks a calendar cell by its date,
 * walking the view tree.
 */
package com.tortalix.pregnancyandroid.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.MenstrualManagementActivity;
import com.tortalix.pregnancyandroid.activity.MenstrualRecordActivity;
import com.tortalix.pregnancyandroid.activity.PersonInfoActivity;
import com.tortalix.pregnancyandroid.activity.SelectStateActivity;
import com.tortalix.pregnancyandroid.activity.UnPregnantActivity;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The period calendar and the day's health record. */
public class MenstrualTest extends Home {
    private static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    /** Taps the calendar's cell of that day. */
    private static boolean tapDay(View v, CalendarDay day) throws Exception {
        // Matches views by the simple class name DayView and reads their date by reflection, so no
        // compile-time calendar type is needed; hidden cells are skipped.
        if (v.getClass().getSimpleName().equals("DayView") && v.isShown()) {
            Method date = v.getClass().getMethod("getDate");
            date.setAccessible(true);
            if (day.equals(date.invoke(v))) {
                v.performClick();
                idle();
                return true;
            }
        }
        // Depth-first search through the children; returns false when no visible cell of that day
        // exists, which the callers assert against.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapDay(((ViewGroup) v).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void markingAPeriodStartAndEndPredictsTheOvulationAndTheDayIsRecorded() throws Exception {
        MenstrualManagementActivity cal = calendar(daysAgo(20));
        View screen = cal.getWindow().getDecorView();
        assertEquals("未知\n请设置最近一次经期", text(screen, R.id.tv_title));
        cal.findViewById(R.id.tv_finish).performClick();
        // Ending a period before any start is marked is refused.
        toast("请先设置经期开始日");

        assertTrue(tapDay(screen, CalendarDay.from(daysAgo(10))));
        cal.findViewById(R.id.tv_start).performClick();
        // Start marked 10 days ago on a 28-day cycle. The window, per the later title, is
        // ovulation day plus 5 days before and 4 after. Opening 9 days after the start puts
        // ovulation day at day 14, leaving the selected start day 9 days away.
        until(() -> text(screen, R.id.tv_title).equals("处于经期中\n距离排卵期9天"));
        assertEquals("4%", text(screen, R.id.tv_chances));
        assertTrue(tapDay(screen, CalendarDay.from(daysAgo(6))));
        idle();
        cal.findViewById(R.id.tv_finish).performClick();
        List<JSONObject> periods = SERVER.where("menstrual", "gravidaID", user.get("id"));
        until(() -> periods.get(0).get("endDate") != null);
        assertEquals(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, daysAgo(10)), periods.get(0).getString("beginDate"));
        assertEquals(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, daysAgo(6)), periods.get(0).getString("endDate"));
        // Today is day 10 after the marked start, inside the window from day 9 to day 18, so the
        // title turns to the ovulation window and the chance to 35%.
        assertTrue(tapDay(screen, CalendarDay.from(daysAgo(0))));
        until(() -> text(screen, R.id.tv_title).equals("处于排卵期中\n排卵期是排卵日及其前5天和后4天"));
        assertEquals("35%", text(screen, R.id.tv_chances));

        until(() -> text(screen, R.id.tv_record_detail).equals("暂无"));
        cal.findViewById(R.id.rl_record).performClick();
        MenstrualRecordActivity record = next(MenstrualRecordActivity.class);
        LinearLayout items = record.findViewById(R.id.ll_container);
        // Of the two record items, tb is toggled and the second choice in the second item's flow
        // layout is picked; the detail line then shows both.
        until(() -> items.getChildCount() == 2);
        record.findViewById(R.id.tb).performClick();
        ViewGroup flow = items.getChildAt(1).findViewById(R.id.flowlayout);
        flow.getChildAt(1).performClick();
        record.findViewById(R.id.btn_submit).performClick();
        until(record::isFinishing);
        assertEquals("同房    多    ", text(screen, R.id.tv_record_detail));
        assertEquals(2, SERVER.where("mensRecord", "gravidaID", periods.get(0).get("gravidaID")).size());
    }

    @Test
    public void aSecondPeriodIsMarkedAfterTheOneHerKeptStateRecordedAndReenteredAfterAResetStaysOne() throws Exception {
        // The registration carries a last period 30 days ago, so marking a start 2 days ago is
        // expected to make the second menstrual row.
        register("13811114444", "pw1234", "{nick: '小雨', state: 0, lastMenstrual: '" + day(-30) + "', menstrualCycle: 28, menstrualLength: 5}");
        MainActivity main = logInThroughLoginScreen("13811114444", "pw1234");
        MenstrualManagementActivity cal = calendar(main);
        View screen = cal.getWindow().getDecorView();
        until(() -> !text(screen, R.id.tv_title).startsWith("未知"));
        assertTrue(tapDay(screen, CalendarDay.from(daysAgo(2))));
        cal.findViewById(R.id.tv_start).performClick();
        Object me = SERVER.find("gravida", "mobile", "13811114444").get("id");
        until(() -> SERVER.where("menstrual", "gravidaID", me).size() == 2);
        until(() -> text(screen, R.id.tv_title).startsWith("处于经期中"));

        click(main, R.id.ll_my);
        click(main, R.id.tv_me_info);
        click(next(PersonInfoActivity.class), R.id.rl_my_state);
        tap("状态初始化", null);
        dialogOk("状态初始化后，会导致之前的怀孕记录信息和提醒失效：如健康计划提醒、母子保健手册信息等。请谨慎操作，确认要状态初始化吗？");
        click(next(SelectStateActivity.class), R.id.iv_state0);
        UnPregnantActivity preparing = next(UnPregnantActivity.class);
        type(preparing, R.id.tv_last_menstrual, day(-2));
        click(preparing, R.id.btn_ok);
        MenstrualManagementActivity again = calendar(next(MainActivity.class));
        assertTrue(tapDay(again.getWindow().getDecorView(), CalendarDay.from(daysAgo(0))));
        again.findViewById(R.id.tv_finish).performClick();
        // Ending today after the reset must close the period begun 2 days ago, and re-entering
        // that start day must not add a second row for it.
        until(() -> day(0).equals(SERVER.where("menstrual", "gravidaID", me, "beginDate", day(-2)).get(0).getString("endDate")));
        assertEquals(1, SERVER.where("menstrual", "gravidaID", me, "beginDate", day(-2)).size());
    }

    @Test
    public void aPregnantUserCannotSetAPeriodAndADeadServerIsReported() throws Exception {
        login("state", 1, "dueDate", "2027-08-01", "menstrualCycle", 28, "menstrualLength", 5);
        MenstrualManagementActivity cal = start(MenstrualManagementActivity.class, null);
        cal.findViewById(R.id.tv_start).performClick();
        // A pregnant user's start tap is refused with an alert whose message begins with a space.
        assertEquals(" 当前为怀孕状态，不可设置经期！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Opening the health record with the server down must report the connection failure.
        down(() -> start(MenstrualRecordActivity.class, null), "服务器连接失败！");
    }
}
