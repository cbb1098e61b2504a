/*
 * Checks hospital choice against the test server in four flows. It is chosen from the profile,
 * chosen by check city for the card form, used to bind a patient card and open the reports, and
 * reached from a scanned code for high-risk enrolment. Each test starts from a new pregnant user
 * whose returned record is then checked for the values the screens saved. Hospital screens started
 * for a result have their result delivered by hand.
 */
package com.tortalix.pregnancyandroid.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.CheckCitySelectActivity;
import com.tortalix.pregnancyandroid.activity.CommonScanActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardInputActivity;
import com.tortalix.pregnancyandroid.activity.HighRiskInputActivity;
import com.tortalix.pregnancyandroid.activity.HighRiskJoinActivity;
import com.tortalix.pregnancyandroid.activity.HospitalActivity;
import com.tortalix.pregnancyandroid.activity.HospitalFunctionActivity;
import com.tortalix.pregnancyandroid.activity.HospitalMainActivity;
import com.tortalix.pregnancyandroid.activity.InspectReportActivity;
import com.tortalix.pregnancyandroid.activity.PersonInfoActivity;
import com.tortalix.pregnancyandroid.activity.SelectHospitalActivity;
import com.tortalix.pregnancyandroid.activity.TiecardActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.activity.YanDuReportActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing the hospital, the online hospital (patient card, reports) and the high-risk enrolment. */
public class HospitalTest extends Care {
    @Test
    public void aHospitalChosenFromTheProfileShowsThereWithItsFetalMonitorOrganisation() throws Exception {
        JSONObject g = pregnant(day(140));
        PersonInfoActivity info = start(PersonInfoActivity.class, null);
        click(info, R.id.rl_hospital);
        HospitalActivity hospital = next(HospitalActivity.class);
        click(hospital.findViewById(R.id.hospitalselect_yy));
        // Choosing a hospital before an area is refused with a dialog.
        assertEquals("请选择地区！", dialog());
        chooseHospital(hospital, 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved hospital and area IDs are asserted on the record that pregnant returned.
        assertEquals(17, g.getIntValue("hospitalID"));
        assertEquals(320100, g.getIntValue("areaID"));
        resume(info);
        assertEquals("南京市妇幼保健院", text(info, R.id.tv_hospital));
        // The fetal-monitor organisation is loaded asynchronously into a static field, so the test
        // waits for its name.
        until(() -> MyApplication.fmOrg != null && "南京市妇幼保健院".equals(MyApplication.fmOrg.orgName));
    }

    @Test
    public void theCheckCityAndHospitalAreSavedAndLeadToTheCardForm() throws Exception {
        JSONObject g = pregnant(day(140));
        CheckCitySelectActivity city = start(CheckCitySelectActivity.class, null);
        ExpandableListView lv = city.findViewById(R.id.list);
        // The test waits for the city list's adapter with both groups before expanding group 0.
        until(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == 2);
        lv.performItemClick(null, 0, 0);
        until(() -> lv.getExpandableListAdapter().getChildrenCount(0) == 1);
        // With group 0 open and holding one child, flat position 1 is that child.
        lv.performItemClick(null, 1, 0);
        SelectHospitalActivity select = next(SelectHospitalActivity.class);
        ListView hospitals = select.findViewById(R.id.hostitalsel_list);
        until(() -> hospitals.getAdapter() != null && hospitals.getAdapter().getCount() == 1);
        hospitals.performItemClick(null, 0, 0);
        until(select::isFinishing);
        // Choosing a hospital finishes the list and moves on to the card input form.
        assertEquals(HealthCardInputActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertEquals("南京市妇幼保健院", g.getString("hospitalName"));
        assertEquals("nj-fy", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "visiturl"));
    }

    @Test
    public void bindThePatientCardWithACodeAndOpenTheReports() throws Exception {
        JSONObject g = pregnant(day(140));
        // The preferences are preset so the online hospital opens already tied to a hospital.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "visiturl", "nj-fy");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "yymc", "南京市妇幼保健院");
        HospitalMainActivity main = start(HospitalMainActivity.class, null);
        assertEquals("南京市妇幼保健院", text(main, R.id.cjyy));
        click(main, R.id.cjyy);
        HospitalActivity hospital = next(HospitalActivity.class);
        chooseHospital(hospital, 1);
        // The hospital screen's result is handed back by hand, and the main screen must stay open.
        shadowOf(main).receiveResult(hospital.getIntent(), shadowOf(hospital).getResultCode(), shadowOf(hospital).getResultIntent());
        assertFalse(main.isFinishing());
        ((TextView) main.findViewById(R.id.xm)).setText("");
        click(main.findViewById(R.id.savebtn));
        // An empty name is refused with a toast before any request.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) main.findViewById(R.id.xm)).setText("王小满");
        click(main.findViewById(R.id.savebtn));
        until(() -> shadowOf(main).peekNextStartedActivity() != null);

        TiecardActivity tie = next(TiecardActivity.class);
        // The looked-up card number and card type are shown for confirmation.
        assertEquals("NJ000001", text(tie, R.id.kh));
        assertEquals("就诊卡", text(tie, R.id.klx));
        click(tie.findViewById(R.id.yzmhq));
        quiet();
        ((TextView) tie.findViewById(R.id.yzm)).setText("0");
        click(tie.findViewById(R.id.savebutton));
        // A wrong code is refused by the server with a dialog.
        until(() -> "验证码错误".equals(dialog()));
        ((TextView) tie.findViewById(R.id.yzm)).setText(SERVER.find("careSms", "mobile", "13800000000").getString("code"));
        click(tie.findViewById(R.id.savebutton));
        until(() -> "绑卡成功!".equals(dialog()));
        // Dismissing the success dialog finishes the bind screen.
        ok();
        assertTrue(tie.isFinishing());
        // The card number is now stored on the server's gravida record.
        assertEquals("NJ000001", SERVER.find("gravida", "id", g.get("id")).getString("cardNo"));

        HospitalFunctionActivity function = start(HospitalFunctionActivity.class, null);
        click(function.findViewById(R.id.qd));
        InspectReportActivity report = next(InspectReportActivity.class);
        click(report.findViewById(R.id.rl2));
        YanDuReportActivity yandu = next(YanDuReportActivity.class);
        click(yandu.findViewById(R.id.rl_jcbg));
        Intent web = shadowOf(yandu).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("jcbgsy.html?userinfo="));
        assertTrue(web.getStringExtra("url").contains("NJ000001"));
        // The userinfo query parameter is a JSON object, and its contact-address field comes from
        // the user's data.
        assertEquals("南京市玄武区长江路1号3#楼", JSON.parseObject(Uri.parse(web.getStringExtra("url")).getQueryParameter("userinfo")).getString("lxdz"));
    }

    @Test
    public void aScannedHospitalCodeLeadsToTheHighRiskEnrolment() throws Exception {
        JSONObject g = pregnant(day(140));
        CommonScanActivity scan = start(CommonScanActivity.class, null);
        // The scan callback is fed a QR result directly. Its text is a highRisk scheme followed by
        // JSON with the hospital ID.
        scan.scanResult(new Result("highRisk://{\"hospitalID\":17}", null, null, BarcodeFormat.QR_CODE), null);
        until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        HighRiskJoinActivity join = next(HighRiskJoinActivity.class);
        click(join.findViewById(R.id.btn_submit));
        // Submitting without ticking the agreement is refused with a dialog.
        assertEquals("您还未勾选服务协议", dialog());
        ((CheckBox) join.findViewById(R.id.cb)).setChecked(true);
        click(join.findViewById(R.id.btn_submit));
        HighRiskInputActivity input = next(HighRiskInputActivity.class);
        ((TextView) input.findViewById(R.id.et_name)).setText("王小满");
        ((TextView) input.findViewById(R.id.et_id_card_no)).setText("320102199203052244");
        click(input.findViewById(R.id.btn_submit));
        // The two ID numbers differ only in the final check digit, and the one ending in 4 is
        // refused.
        assertEquals("非法的身份证号", dialog());
        ((TextView) input.findViewById(R.id.et_id_card_no)).setText("320102199203052243");
        click(input.findViewById(R.id.btn_submit));
        until(() -> "您已成功加入！".equals(dialog()));
        // Successful enrolment also finishes the join screen, and the server holds one highRisk
        // row for the user.
        assertTrue(join.isFinishing());
        assertEquals("王小满", SERVER.where("highRisk", "gravidaID", g.get("id")).get(0).getString("name"));
    }
}
