/*
 * Covers expert teams and doctors, team consultations and home visits paid for with coins, and the
 * user's own service lists, all against the SERVER fixture. doctorTabs opens DoctorTabActivity,
 * accepts its prompt to choose a hospital and picks hospital position 2. recharge gives coins by
 * adding a card row, scanning it from the home grid and waiting for the wallet to show the new
 * balance. notices pushes an XG message and opens it from 系统消息 to reach a list screen. The coin
 * balances checked on the server row are the recharged amount minus each purchase.
 */
package com.tortalix.pregnancyandroid.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BuyCoinActivity;
import com.tortalix.pregnancyandroid.activity.CommentActivity;
import com.tortalix.pregnancyandroid.activity.CommentDetailActivity;
import com.tortalix.pregnancyandroid.activity.CommonScanActivity;
import com.tortalix.pregnancyandroid.activity.FaceActivity;
import com.tortalix.pregnancyandroid.activity.FaceMessageActivity;
import com.tortalix.pregnancyandroid.activity.HistoryFaceServiceActivity;
import com.tortalix.pregnancyandroid.activity.HistoryInquiryServiceActivity;
import com.tortalix.pregnancyandroid.activity.HospitalActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.ServiceActivity;
import com.tortalix.pregnancyandroid.activity.MainSuitActivity;
import com.tortalix.pregnancyandroid.activity.verificationCodeActivity;
import com.tortalix.pregnancyandroid.activity.DoctorCommentsActivity;
import com.tortalix.pregnancyandroid.activity.DoctorDetailActivity;
import com.tortalix.pregnancyandroid.activity.DoctorTabActivity;
import com.tortalix.pregnancyandroid.activity.TeamCommentsActivity;
import com.tortalix.pregnancyandroid.activity.InquiryActivity;
import com.tortalix.pregnancyandroid.activity.InquiryMessageActivity;
import com.tortalix.pregnancyandroid.activity.StartInquiryActivity;
import com.tortalix.pregnancyandroid.activity.SystemMessageActivity;
import com.tortalix.pregnancyandroid.activity.TeamDetailActivity;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Expert teams and doctors, paid consultations, home visits and their lists. */
public class ConsultTest extends Community {

    /** 在线问诊 for a logged-in user, who chooses 杭州市妇产科医院 when its team list asks for her hospital. */
    private static FragmentActivity doctorTabs() throws Exception {
        FragmentActivity tabs = start(DoctorTabActivity.class, null);
        dialogOk("您还未选择医院，是否立即选择医院？");
        HospitalActivity hospital = next(HospitalActivity.class);
        chooseHospital(hospital, 2);
        // The hospital screen's own launch intent is passed back as both the request and the
        // result data, so the tab screen gets RESULT_OK for its hospital request.
        shadowOf(tabs).receiveResult(hospital.getIntent(), Activity.RESULT_OK, hospital.getIntent());
        return tabs;
    }

    /** Coins as she gets them: a recharge card (the test's own: the app sells none) scanned from the home page's 扫一扫, then 我的孕豆 reloads her. */
    private static void recharge(MainActivity main, int coins) throws Exception {
        // System.nanoTime gives every call a new card password, so a second recharge in the same
        // test never hits a used card.
        String card = "R" + System.nanoTime();
        SERVER.insert("rechargeCard", JSON.parseObject("{coinValue: " + coins + "}").fluentPut("password", card));
        GridView grid = main.findViewById(R.id.gv_icon);
        until(() -> grid.getAdapter() != null);
        // Grid item 9 opens the scanner, the 扫一扫 entry the method's note names.
        grid.performItemClick(null, 9, 0);
        CommonScanActivity scanner = next(CommonScanActivity.class);
        // The QR text has the form "recharge" plus the amount, a space, then the password, for
        // example "recharge80 R…", the same form CoinTest scans.
        scanner.scanResult(new Result("recharge" + coins + " " + card, null, null, BarcodeFormat.QR_CODE), new Bundle());
        ok();
        until(scanner::isFinishing);
        click(main, R.id.ll_my);
        click(main, R.id.tv_me_coin);
        WXPayEntryActivity wallet = next(WXPayEntryActivity.class);
        // The wait compares against the recharged amount alone, for example "80个", so the balance
        // must have been 0 before the call.
        until(() -> (coins + "个").equals(text(wallet, R.id.tv_coin_balance)));
    }

    /** A notice of the type pushed with the service's row under the key, opened from 系统消息 on the "me" tab: its screen's list. */
    private static ListView notices(MainActivity main, String type, String key, JSONObject service, Class<? extends Activity> screen) throws Exception {
        // The message's custom content is a JSON object holding the type and, under the given key,
        // the service row as JSON text.
        XGPushManager.handIn(RuntimeEnvironment.getApplication(), new XGPushTextMessage("通知", "通知",
                new JSONObject().fluentPut("type", type).fluentPut(key, service.toJSONString()).toJSONString()));
        click(main, R.id.ll_my);
        click(main, R.id.tv_me_message);
        ((ListView) next(SystemMessageActivity.class).findViewById(R.id.smlv)).performItemClick(null, 0, 0);
        ListView lv = ((PullToRefreshListView) next(screen).findViewById(R.id.ptrlv)).getRefreshableView();
        until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        return lv;
    }

    @Test
    public void teamsAndDoctorsOfTheChosenHospitalShowWithTheirReviews() throws Exception {
        registered("13800000601");
        SERVER.insert("comment", JSON.parseObject("{teamID: 11, doctorID: 21, commentLevel: 5, commentText: '回复很及时',"
                + " createDate: '2026-12-01 09:00:00', gravidaMobile: '13800000999'}"));
        FragmentActivity tabs = doctorTabs();
        ListView teams = list(tabs.findViewById(R.id.fl_container), 1);
        // Three rows: the header and the teams of the chosen hospital.
        assertEquals(3, teams.getAdapter().getCount());
        tap(teams, 1);
        TeamDetailActivity team = next(TeamDetailActivity.class);
        // In the team detail, row 1 holds the review count and the 查看全部 link, and the first review
        // follows at row 2.
        ListView reviews = list(team.getWindow().getDecorView(), 2);
        assertEquals("回复很及时", text(reviews.getAdapter().getView(2, null, reviews), R.id.tv_comment));
        assertEquals("用户评价（1）", text(reviews.getAdapter().getView(1, null, reviews), R.id.tv_comment_count));
        reviews.getAdapter().getView(1, null, reviews).findViewById(R.id.tv_all).performClick();
        TeamCommentsActivity all = next(TeamCommentsActivity.class);
        assertEquals(3, list(all.getWindow().getDecorView(), 2).getAdapter().getCount());

        click(tabs, R.id.zb_doctor);
        // Fragment 1 is the doctor tab that zb_doctor shows.
        ListView doctors = list(tabs.getSupportFragmentManager().getFragments().get(1).getView(), 1);
        tap(doctors, 1);
        DoctorDetailActivity doctor = next(DoctorDetailActivity.class);
        ListView doctorReviews = list(doctor.getWindow().getDecorView(), 2);
        assertEquals("王医生", text(doctorReviews.getAdapter().getView(1, null, doctorReviews), R.id.tv_name));
        assertEquals("用户评价（1）", text(doctorReviews.getAdapter().getView(1, null, doctorReviews), R.id.tv_comment_count));
        doctorReviews.getAdapter().getView(1, null, doctorReviews).findViewById(R.id.tv_all).performClick();
        DoctorCommentsActivity allOfDoctor = next(DoctorCommentsActivity.class);
        ListView lv = list(allOfDoctor.getWindow().getDecorView(), 2);
        assertEquals("回复很及时", text(lv.getAdapter().getView(1, null, lv), R.id.tv_comment));
    }

    @Test
    public void aTeamConsultationIsBoughtWithCoinsThenChattedIn() throws Exception {
        MainActivity main = registered("13800000602");
        tap(list(doctorTabs().findViewById(R.id.fl_container), 1), 1);
        TeamDetailActivity team = next(TeamDetailActivity.class);
        click(team, R.id.rl_buy);
        // A new user has no coins, so buying is refused and the dialog leads to BuyCoinActivity.
        assertEquals("当前的孕币不足，充值后继续购买服务。", ok());
        next(BuyCoinActivity.class);

        recharge(main, 80);
        click(team, R.id.rl_buy);
        assertEquals("购买后将扣除相应的孕币", ok());
        // The purchase finishes after the confirmation, so the next screen is waited for before it
        // is taken.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        StartInquiryActivity start = next(StartInquiryActivity.class);
        // 80 coins minus this purchase leaves 30, so the team consultation costs 50.
        assertEquals(30, SERVER.find("gravida", "id", me()).getIntValue("coinBalance"));

        ((EditText) start.findViewById(R.id.et_content)).setText("孕28周腿抽筋");
        click(start, R.id.tv_action_right);
        // "孕28周腿抽筋" is 7 characters, under the 10-character minimum, so it is refused; the longer
        // question below is accepted.
        assertEquals("请输入10个字以上的问诊内容.", ok());
        ((EditText) start.findViewById(R.id.et_content)).setText("孕28周晚上腿经常抽筋，需要补钙吗？");
        click(start, R.id.tv_action_right);
        until(start::isFinishing);
        InquiryActivity chat = next(InquiryActivity.class);
        ListView lines = (ListView) chat.findViewById(R.id.lv);
        until(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        ((EditText) chat.findViewById(R.id.et_content)).setText("每天喝牛奶可以吗");
        click(chat, R.id.btn_send);
        until(() -> lines.getAdapter().getCount() == 2);
        assertEquals("我：每天喝牛奶可以吗", lines.getAdapter().getItem(1));

        ListView notices = notices(main, "inquiry", "inquiryHead", SERVER.where("inquiry", "gravidaID", me()).get(0), InquiryMessageActivity.class);
        assertEquals("杭州市妇产科医院·产科专家团队", text(notices.getAdapter().getView(1, null, notices), R.id.tv_team_name));
        ListView teams = list(start(DoctorTabActivity.class, null).findViewById(R.id.fl_container), 1);
        // The team row's count must equal the number of inquiry rows for team 11 on the server,
        // including the one just made.
        assertEquals("咨询量 " + SERVER.where("inquiry", "teamID", 11).size() + "次", text(teams.getAdapter().getView(1, null, teams), R.id.tv_inquiry_count));
    }

    @Test
    public void aHomeVisitIsOrderedShowsItsCodeAndIsReviewedAndTheServerRefusesOneBeyondItsCoins() throws Exception {
        MainActivity main = registered("13800000604");
        recharge(main, 300);
        FragmentActivity tabs = doctorTabs();
        click(tabs, R.id.zb_doctor);
        tap(list(tabs.getSupportFragmentManager().getFragments().get(1).getView(), 1), 1);
        DoctorDetailActivity doctor = next(DoctorDetailActivity.class);
        click(doctor, R.id.rl_buy);
        assertEquals("购买后将扣除相应的孕币", ok());
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainSuitActivity suit = next(MainSuitActivity.class);
        // 300 coins minus this purchase leaves 100, so a home visit costs 200.
        assertEquals(100, SERVER.find("gravida", "id", me()).getIntValue("coinBalance"));
        click(suit, R.id.btn_ok);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) suit.findViewById(R.id.et1)).setText("产后伤口检查");
        ((EditText) suit.findViewById(R.id.et2)).setText("剖宫产后第七天，伤口有些红肿");
        ((EditText) suit.findViewById(R.id.et3)).setText("天津市和平区南京路1号");
        click(suit, R.id.btn_ok);
        until(suit::isFinishing);
        FaceActivity face = next(FaceActivity.class);
        assertEquals("天津市和平区南京路1号", text(face, R.id.tv_address));
        click(face, R.id.tv);
        verificationCodeActivity code = next(verificationCodeActivity.class);
        JSONObject order = SERVER.where("face", "gravidaID", me()).get(0);
        // The code shown must match the verificationCode on the server's order row.
        assertEquals(order.getString("verificationCode"), text(code, R.id.tv));
        tap(notices(main, "faceService", "faceHead", order, FaceMessageActivity.class), 1);
        assertEquals("天津市和平区南京路1号", text(next(FaceActivity.class), R.id.tv_address));

        // State 3 is set on order alone, and a FaceActivity is opened with it, so its tv button
        // now leads to the review screen.
        order.put("state", 3);
        face = start(FaceActivity.class, new Intent().putExtra("faceHead",
                JSON.parseObject(order.toJSONString(), FaceHead.class)));
        click(face, R.id.tv);
        CommentActivity review = next(CommentActivity.class);
        click(review, R.id.tv_action_right);
        assertEquals("请点评服务", ok());
        ((EditText) review.findViewById(R.id.et_comment)).setText("医生很细心");
        // hmy is the rating that the server saves as commentLevel 5.
        click(review, R.id.hmy);
        click(review, R.id.tv_action_right);
        until(review::isFinishing);
        // The review is checked on order, the row SERVER returned earlier, without fetching it
        // again.
        assertEquals(5, order.getIntValue("commentLevel"));
        assertEquals("医生很细心", order.getString("commentText"));
        face = start(FaceActivity.class, new Intent().putExtra("faceHead",
                JSON.parseObject(order.toJSONString(), FaceHead.class)));
        // Once a comment exists, the same button opens the review read-only in
        // CommentDetailActivity.
        click(face, R.id.tv);
        CommentDetailActivity shown = next(CommentDetailActivity.class);
        assertEquals("医生很细心", text(shown, R.id.et_comment));

        // she still holds 300 coins on the phone; the server keeps 100 and refuses a second visit
        click(doctor, R.id.rl_buy);
        assertEquals("购买后将扣除相应的孕币", ok());
        toast("孕豆余额不足");
        assertEquals(100, SERVER.find("gravida", "id", me()).getIntValue("coinBalance"));
        // The refused order leaves the server's balance and its single visit row as they were.
        assertEquals(1, SERVER.where("face", "gravidaID", me()).size());
    }

    @Test
    public void myConsultationsListOpenAndFinishedServices() throws Exception {
        user("{id: 605, nick: '小雨', mobile: '13800000605'}");
        // Pairs of table name and row JSON; each face row's destination is JSON text nested inside
        // the row, with its quotes escaped.
        String[] rows = {"inquiry", "{state: 1, teamID: 11, teamName: '产科专家团队', doctorName: '王医生', departmentName: '产科', titleName: '主任医师', title: '腿抽筋'}",
                "inquiry", "{state: 3, teamID: 11, teamName: '产科专家团队', doctorName: '李医生', departmentName: '产科', titleName: '主任医师', title: '便秘', commentText: '好'}",
                "face", "{state: 1, doctorName: '王医生', destination: '{\\'address\\': \\'南京路1号\\'}'}",
                "face", "{state: 4, doctorName: '张医生', destination: '{\\'address\\': \\'西康路2号\\'}'}"};
        for (int i = 0; i < rows.length; i += 2) {
            // insert returns the row, so gravidaID is put on it afterwards to tie all four rows to
            // user 605.
            SERVER.insert(rows[i], JSON.parseObject(rows[i + 1])).put("gravidaID", 605);
        }
        FragmentActivity tabs = start(DoctorTabActivity.class, null);
        click(tabs, R.id.tv_action_right);
        FragmentActivity mine = next(ServiceActivity.class);
        ListView open = list(mine.findViewById(R.id.fl_service), 1);
        // Three rows in the list of open services, and row 1 is the state 1 inquiry with 王医生.
        assertEquals(3, open.getAdapter().getCount());
        tap(open, 1);
        assertEquals("王医生", next(InquiryActivity.class).getIntent().getStringExtra("userName"));

        RadioGroup rg = (RadioGroup) mine.findViewById(R.id.rg_service);
        rg.check(R.id.rb_service_face);
        idle();
        // The home-visit list sits in child fragment 1 of the first fragment, which is reached
        // after idle lets the tab switch settle.
        ListView visits = list(mine.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1).getView(), 1);
        assertEquals(3, visits.getAdapter().getCount());
        tap(visits, 1);
        assertEquals("南京路1号", text(next(FaceActivity.class), R.id.tv_address));

        rg.check(R.id.rb_service_history);
        click(mine, R.id.ll_pictureConsuit);
        ListView finished = list(next(HistoryInquiryServiceActivity.class).getWindow().getDecorView(), 1);
        tap(finished, 1);
        // The finished consultation list opens the state 3 inquiry with 李医生.
        assertEquals("李医生", next(InquiryActivity.class).getIntent().getStringExtra("userName"));
        click(mine, R.id.ll_historyServer);
        ListView closed = list(next(HistoryFaceServiceActivity.class).getWindow().getDecorView(), 1);
        tap(closed, 1);
        // The closed home-visit list opens the state 4 visit at 西康路2号.
        assertEquals("西康路2号", text(next(FaceActivity.class), R.id.tv_address));
    }
}
