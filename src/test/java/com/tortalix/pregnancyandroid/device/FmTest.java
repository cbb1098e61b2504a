/*
 * Tests the app's use of the FM library. `main` clears the cached city and organisation, logs in,
 * starts the main screen and waits until the FM login, city and organisation are all in place. The
 * tests cover the FM member created at login, and an FM page opened from a push that carries the
 * token, city and organisation. The last test follows a record that is monitored with the fake
 * doppler, saved, submitted after a first failure, listed and played back, both from local files
 * and as the server's record.
 */
package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.selrozo.fm.api.FMClient;
import com.selrozo.fm.api.entity.FM;
import com.selrozo.fm.api.util.Key;
import com.selrozo.fm.api.util.PreferencesUtils;
import com.selrozo.fm.ui.activity.DeviceListActivity;
import com.selrozo.fm.ui.activity.FMListActivity;
import com.selrozo.fm.ui.activity.FMWebActivity;
import com.selrozo.fm.ui.activity.FetalHeartMonitorActivity;
import com.selrozo.fm.ui.activity.FetalHeartPlaybackActivity;
import com.selrozo.fm.ui.service.BluetoothService;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The FM account, city and organisation as the main screen gets them, and an FM record saved, played back and submitted. */
public class FmTest extends Device {

    /** The main screen of a logged-in user, once its FM login, city and organisation look-ups are done. */
    private MainActivity main(long id) throws Exception {
        // These are static on `MyApplication` and would otherwise keep an earlier test's values,
        // letting the wait below pass at once.
        MyApplication.fmArea = null;
        MyApplication.fmOrg = null;
        login(id, ", accessHospitalID: 77");
        MainActivity main = start(MainActivity.class, null);
        // All three must be ready, as FM pages are built from them.
        until(() -> MyApplication.fmOrg != null && MyApplication.fmArea != null
                && PreferencesUtils.getString(RuntimeEnvironment.getApplication(), Key.fmUser) != null);
        return main;
    }

    @Test
    public void herLoginCreatesHerFmMemberWithHerMobileAndName() throws Exception {
        // `register` gives her mobile, which is the key her FM member is found by.
        String mobile = register("{nick: '小雨', name: '林雨', idNo: '120101199403030524', state: 1, lastMenstrual: '2026-07-25', dueDate: '2027-05-01'}");
        logInThroughLoginScreen(mobile, "123456");
        until(() -> SERVER.find("fmUser", "mobile", mobile) != null);
        JSONObject member = SERVER.find("fmUser", "mobile", mobile).getJSONObject("member");
        assertEquals("林雨", member.getString("fullName"));
        assertEquals("120101199403030524", member.getString("idcardNo"));
    }

    @Test
    public void theMainScreenLogsIntoFmAndItsPagesCarryTheCityAndOrganisation() throws Exception {
        MainActivity main = main(651);
        assertEquals("天津市", MyApplication.fmArea.areaName);
        assertEquals("和平区妇幼保健院", MyApplication.fmOrg.orgName);
        // A push with module 201 opens the FM web page.
        main.onClickNotification(new XGPushClickedResult("{messageID: 1, moudle: 201}"));
        Intent page = started(FMWebActivity.class);
        String url = page.getStringExtra("url");
        // The token is the one held by the FM user whose third-party ID is her gravida ID, 651.
        assertTrue(url, url.contains("token=" + SERVER.find("fmUser", "_3partID", 651).getString("token")));
        // The city and organisation go in URL-encoded, and the page point comes last.
        assertTrue(url, url.contains("areaName=" + Uri.encode("天津市")) && url.contains("orgName=" + Uri.encode("和平区妇幼保健院")) && url.endsWith("point=1"));
        FMWebActivity web = start(FMWebActivity.class, page);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());

        // Looking up an unknown organisation reports 未找到机构 in `err`.
        assertEquals("未找到机构", JSONObject.parseObject(fm(c -> FMClient.getInstance().getOrgBy3PartID("404", c))).getString("err"));
    }

    @Test
    public void anFmRecordIsMonitoredPlayedBackSubmittedAndListed() throws Exception {
        main(652);
        bluetoothOn();
        FMListActivity records = start(FMListActivity.class, null);
        // With no records yet, the empty view shows.
        assertTrue(records.findViewById(R.id.empty).isShown());
        click(records, R.id.btn_go);
        Activity list = next(DeviceListActivity.class);
        // Two samples, 135 and 137, give the average of 136 checked below and the two chart points
        // at the end.
        Intent start = doppler(list, FetalHeartMonitorActivity.class, BluetoothService.class, 135, 137);
        Activity monitor = start(FetalHeartMonitorActivity.class, start);
        click(monitor, R.id.btn_start);
        // The FM dialog is found by its 保存 text instead of a view ID.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "保存") != null);
        tap("保存", null);
        Activity playback = next(FetalHeartPlaybackActivity.class);
        // The first submit, made through `down`, must show 请求失败！; the next one goes through and
        // finishes playback.
        down(() -> click(playback, R.id.btn_submit), "请求失败！");
        click(playback, R.id.btn_submit);
        until(playback::isFinishing);
        // The submitted record is taken from the end of the server's `fm` table.
        JSONObject fm = SERVER.table("fm").get(SERVER.table("fm").size() - 1);
        assertEquals("iFM10A-01", fm.getString("deviceSN"));
        // After submitting, the FM page opens at point 4 with the new record's ID.
        assertTrue(started(FMWebActivity.class).getStringExtra("url").endsWith("point=4&fmID=" + fm.get("id")));
        records = start(FMListActivity.class, null);
        ListView lv = records.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        // The row shows the mean rate, (135 + 137) / 2 = 136, and no fetal movements.
        assertTrue(text(row, android.R.id.text2), text(row, android.R.id.text2).endsWith("平均胎心136  胎动0次"));
        click(row);
        FetalHeartPlaybackActivity listed = next(FetalHeartPlaybackActivity.class);
        assertEquals("136", text(listed, R.id.tv_fh_bpm));
        // A record that was already submitted shows its button as 已提交.
        assertEquals("已提交", text(listed, R.id.btn_submit));

        // the record as the server keeps it, without its local files: playback downloads its data
        FetalHeartPlaybackActivity remote = start(FetalHeartPlaybackActivity.class,
                new Intent().putExtra("fm", JSON.parseObject(fm.toJSONString(), FM.class)));
        LineChart chart = remote.findViewById(R.id.lc_fh);
        // Two x-values means both downloaded samples reached the chart.
        until(() -> chart.getData().getXValCount() == 2);
    }
}
