/*
 * Tests health monitoring. One path goes from the Me tab to manual input, where a reading without
 * a diastolic value is refused and a full reading is stored and charted; the health monitor page
 * then opens the scanner. The other test checks the empty form, a user the server no longer knows,
 * a server outage, and a cleared field that is left out of the upload.
 */
package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.ChartActivity;
import com.tortalix.pregnancyandroid.activity.CommonScanActivity;
import com.tortalix.pregnancyandroid.activity.HealthActivity;
import com.tortalix.pregnancyandroid.activity.HealthMonitorActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.ManualInputActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The health monitoring menu, manual readings and their charts. */
public class HealthTest extends Device {

    @Test
    public void aManualReadingIsStoredAndChartedFromTheMeTab() throws Exception {
        login(611, "");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.ll_my).performClick();
        // Lets the tab switch finish before its entry is clicked.
        idle();
        main.findViewById(R.id.tv_me_health).performClick();
        HealthActivity health = next(HealthActivity.class);
        health.findViewById(R.id.rl_health_input).performClick();
        ManualInputActivity input = next(ManualInputActivity.class);
        ((EditText) input.findViewById(R.id.manual_gy)).setText("118");
        // Only the systolic value is filled, so the form is refused.
        click(input, R.id.tv_action_right);
        assertEquals("低压未填写", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.manual_dy)).setText("76");
        ((EditText) input.findViewById(R.id.manual_mb)).setText("80");
        ((EditText) input.findViewById(R.id.manual_tz)).setText("56.5");
        click(input, R.id.tv_action_right);
        until(input::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Weight is stored in `monitor_wt` as a decimal.
        assertEquals(56.5, SERVER.where("monitor_wt", "gravidaID", 611).get(0).getDoubleValue("wtValue"), 0.01);

        health.findViewById(R.id.rl_health_xy).performClick();
        ChartActivity chart = next(ChartActivity.class);
        ListView lv = (ListView) chart.findViewById(R.id.lv);
        until(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount());
        // The chart row shows both pressures.
        assertTrue(lv.getAdapter().getItem(0).toString().contains("118    76 mmHg"));

        health.findViewById(R.id.rl_health_jc).performClick();
        HealthMonitorActivity monitor = next(HealthMonitorActivity.class);
        monitor.findViewById(R.id.btn_ok).performClick();
        // The default of 0 makes a missing extra fail the check.
        assertEquals(768, started(CommonScanActivity.class).getIntExtra("ScanMode", 0));
    }

    @Test
    public void emptyInputAndServerFailuresAreShown() throws Exception {
        login(612, "");
        ManualInputActivity input = start(ManualInputActivity.class, null);
        click(input, R.id.tv_action_right);
        assertEquals("您还未输入任何内容", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.manual_xt)).setText("5.6");
        // With her gravida row removed, the server answers 用户不存在.
        SERVER.table("gravida").removeIf(g -> g.getIntValue("id") == 612);
        click(input, R.id.tv_action_right);
        toast("用户不存在");
        // The same submit with the server down shows a connection failure.
        down(() -> click(input, R.id.tv_action_right), "服务器连接失败！");
        ((EditText) input.findViewById(R.id.manual_xt)).setText("");
        ((EditText) input.findViewById(R.id.manual_tz)).setText("56.5");
        // Logging in again restores her gravida row.
        login(612, "");
        click(input, R.id.tv_action_right);
        until(input::isFinishing);
        // The glucose field was cleared before this submit, so no `monitor_bg` row is written.
        assertTrue(SERVER.where("monitor_bg", "gravidaID", 612).isEmpty());
    }
}
