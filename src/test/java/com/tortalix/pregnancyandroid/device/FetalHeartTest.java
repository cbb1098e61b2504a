/*
 * Tests the fetal-heart hub. `monitor` walks from the hub through both usage pages and the doppler
 * list into a monitor screen fed by a fake doppler, starts monitoring and waits for the dialog
 * with the submit view. One test submits the monitoring: it checks the registration form and the
 * agreement, returns an OK result to the monitor, and then follows playback and history. The other
 * saves instead, plays the record back and checks the hub's summary and its 胎心百科 link.
 */
package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.BuildConfig;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.DeviceListActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartAgreementActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartHistoryActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartMonitorActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartPlaybackActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartRegActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartUsageHelpActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartUsageSuggestionActivity;
import com.tortalix.pregnancyandroid.activity.HospitalActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.model.MonitorFH;
import com.tortalix.pregnancyandroid.service.BluetoothService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fetal-heart hub, a monitoring submitted through the agreement, its record and playback. */
public class FetalHeartTest extends Device {
    /**
     * Used to peek at activities the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** From the hub through the doppler list to a monitor screen connected to a doppler sending samples. */
    private FetalHeartMonitorActivity monitor(int... rates) throws Exception {
        // Permissions and an enabled adapter must be in place before the doppler list opens and
        // scans.
        bluetoothOn();
        FetalHeartActivity hub = start(FetalHeartActivity.class, null);
        // A fresh login has no monitoring yet, so the hub shows its placeholder.
        assertEquals("您还未监测", text(hub, R.id.tv_last_time_date));
        click(hub, R.id.rl_usage_suggestion);
        next(FetalHeartUsageSuggestionActivity.class);
        click(hub, R.id.rl_usage_help);
        next(FetalHeartUsageHelpActivity.class);
        click(hub, R.id.iv_bluetooth);
        Activity list = next(DeviceListActivity.class);
        // Gives the monitor's intent with the Bluetooth service already bound and the rates queued
        // on the socket.
        Intent start = doppler(list, FetalHeartMonitorActivity.class, BluetoothService.class, rates);
        FetalHeartMonitorActivity monitor = start(FetalHeartMonitorActivity.class, start);
        click(monitor, R.id.btn_start);
        // Both tests go on to use this dialog, one through its submit view and the other through
        // its save view, so it must be showing first.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null);
        return monitor;
    }

    @Test
    public void aMonitoringIsUploadedAgreedAndSentForInterpretation() throws Exception {
        // She has a name, an ID number and a hospital, so submitting can go ahead once she
        // confirms.
        login(641, ", name: '王小满', idNo: '120101199505200028', birthday: '1995-05-20', hospitalID: 5");
        FetalHeartMonitorActivity monitor = monitor(140, 142, 138);
        // The display holds the last rate received: 138 from 140, 142, 138.
        assertEquals("138", text(monitor, R.id.tv_fh_bpm));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // Submitting uploads the record before the registration screen starts, so it waits for
        // that start.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent regIntent = started(FetalHeartRegActivity.class);
        // The stored record has the doppler's name as its device ID and the mean rate: (140 + 142
        // + 138) / 3 = 140.
        JSONObject stored = SERVER.where("fetal", "gravidaID", 641).get(0);
        assertEquals("iFM10A-01", stored.getString("luckComeDeviceID"));
        assertEquals(140, stored.getIntValue("averageHeart"));

        FetalHeartRegActivity reg = start(FetalHeartRegActivity.class, regIntent);
        ((TextView) reg.findViewById(R.id.et_fetal_heart_mobile)).setText("1390000");
        // A seven-digit mobile is refused before anything is sent.
        click(reg, R.id.btn_fetal_heart_confirm);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        ((TextView) reg.findViewById(R.id.et_fetal_heart_mobile)).setText("13900000641");
        click(reg, R.id.tv_xieyi);
        FetalHeartAgreementActivity agreement = next(FetalHeartAgreementActivity.class);
        JSONObject licence = SERVER.table("license").get(0);
        // The agreement shows the server's licence as the title, a blank line, then the content.
        assertEquals(licence.getString("title") + "\n\n" + licence.getString("content"), text(agreement, R.id.tv_msg));
        click(agreement, R.id.btn_cancel);
        // The form is still refused until the agreement box (`rel_check`) is ticked.
        click(reg, R.id.btn_fetal_heart_confirm);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.rel_check);
        click(reg, R.id.btn_fetal_heart_confirm);
        // Confirming finishes the form and writes her name to her gravida record.
        until(reg::isFinishing);
        assertEquals("王小满", SERVER.find("gravida", "id", 641).getString("name"));

        // Returns the registration result to the monitor by hand. The monitor then sends the
        // record for interpretation, which sets `luckComeInquiryID`, and opens playback.
        shadowOf(monitor).receiveResult(regIntent, Activity.RESULT_OK, null);
        until(() -> stored.get("luckComeInquiryID") != null && monitor.isFinishing());
        MonitorFH played = (MonitorFH) started(FetalHeartPlaybackActivity.class).getSerializableExtra("monitorFH");
        assertEquals(stored.getString("luckComeInquiryID"), played.getLuckComeInquiryID());

        FetalHeartActivity hub = start(FetalHeartActivity.class, null);
        click(hub, R.id.tv_action_right);
        Activity history = next(FetalHeartHistoryActivity.class);
        ListView records = ((PullToRefreshListView) history.findViewById(R.id.ptrlv)).getRefreshableView();
        // More than one row is needed because the click below goes to position 1.
        until(() -> records.getAdapter() != null && records.getAdapter().getCount() > 1);
        records.performItemClick(null, 1, 0);
        MonitorFH record = (MonitorFH) started(FetalHeartPlaybackActivity.class).getSerializableExtra("monitorFH");
        // The history row plays the same file as the playback opened after submitting.
        assertEquals(played.getFilePath(), record.getFilePath());
    }

    @Test
    public void aSavedMonitoringPlaysBackAndShowsOnTheHub() throws Exception {
        login(642, "");
        FetalHeartMonitorActivity monitor = monitor(150);
        assertEquals("监护中…", text(monitor, R.id.tv_monitoring));
        // Saving rather than submitting opens playback straight away. With one rate sent, the
        // average is that rate, 150.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        MonitorFH saved = (MonitorFH) started(FetalHeartPlaybackActivity.class).getSerializableExtra("monitorFH");
        assertEquals(150, saved.getAverageHeart());
        FetalHeartPlaybackActivity playback = start(FetalHeartPlaybackActivity.class,
                new Intent().putExtra("monitorFH", saved));
        assertEquals("150", text(playback, R.id.tv_fh_bpm));
        FetalHeartActivity hub = start(FetalHeartActivity.class, null);
        // The hub's last-monitoring line now ends with that average.
        assertTrue(text(hub, R.id.tv_last_time).endsWith("平均胎心率为150bpm"));

        // with a hospital chosen, 胎心百科 opens its page with the build's spec, as she has none of her own
        chooseHospital(start(HospitalActivity.class, null), 1);
        click(hub, R.id.rl_pedia);
        // The path carries her ID, 642, followed by the build's spec.
        assertTrue(started(WebActivity.class).getStringExtra("url").endsWith("/17/7/642/" + BuildConfig.PRODUCT.fetalWikiSpec));
    }
}
