/*
 * Robolectric tests for how notifications are stored, listed and opened, and for pushed
 * notifications. The helpers save local rows (inquiry replies, Conversations) for a gravida, then
 * go from MainActivity's "me" tab to SystemMessageActivity and click into each type's list
 * activity. Other tests hand pushes to XGPushManager.handIn and check the badge, the reply dialog,
 * the started WebActivity and the conversation rows. State is shared through the local database
 * and the SERVER tables, so the first four tests each use their own gravida IDs to keep their rows
 * apart.
 */
package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.readystatesoftware.viewbadger.BadgeView;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.CommunityCommentMessageActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartPlaybackActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.MonitorFHMessageActivity;
import com.tortalix.pregnancyandroid.activity.SelrozoInquiryMessageActivity;
import com.tortalix.pregnancyandroid.activity.SystemMessageActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.activity.WikiMessageActivity;
import com.tortalix.pregnancyandroid.fragment.MessageFragment;
import com.tortalix.pregnancyandroid.model.Conversation;
import com.tortalix.pregnancyandroid.model.MonitorFHNotification;
import com.tortalix.pregnancyandroid.model.SelrozoInquiryNotification;
import com.tortalix.pregnancyandroid.model.WikiNotification;
import com.tortalix.pregnancyandroid.receiver.SelrozoInquiryReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The stored notices, from the "me" tab's system messages to a notice type's list, and a reply's alert; pushes. */
public class NoticeTest extends Device {

    /**
     * Saves a reply for gravida 661, the ID that allRead checks, and returns it so the same object
     * can also be sent in a broadcast.
     */
    private SelrozoInquiryNotification reply(String message) {
        SelrozoInquiryNotification n = new SelrozoInquiryNotification();
        n.setGravidaID(661);
        n.setName("李医生");
        n.setMessage(message);
        n.setReceiveDate("2026-12-01 09:00:00");
        n.save();
        return n;
    }

    /**
     * True when no row of gravida 661 has isRead=0. An empty table also counts as all read, so the
     * check only means something after reply() has saved rows.
     */
    private boolean allRead() {
        return new Select().from(SelrozoInquiryNotification.class).where("gravidaID=? and isRead=0", 661).execute().isEmpty();
    }

    /** The user's system messages, holding one conversation of the type, shown from the "me" tab. */
    private ListView systemMessages(long gravida, String type) throws Exception {
        // Logs in as the gravida and stores one Conversation of the given type, which is what the
        // system-messages list shows for that type.
        login(gravida, "");
        Conversation c = new Conversation();
        c.setGravidaID((int) gravida);
        c.setType(type);
        c.setTitle("通知");
        c.setReceiveDate("2026-12-01 09:00:00");
        c.save();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.ll_my);
        click(main, R.id.tv_me_message);
        Activity system = next(SystemMessageActivity.class);
        ListView lv = (ListView) system.findViewById(R.id.smlv);
        // Exactly one row is expected: this gravida's conversation. A click at position 0
        // therefore opens this type's list.
        assertEquals(1, lv.getAdapter().getCount());
        return lv;
    }

    @Test
    public void aStoredReplyIsListedOpenedAndMarkedRead() throws Exception {
        reply("多喝水");
        // Clicking the only row opens the reply list, and the test expects the stored reply to be
        // marked read by then.
        systemMessages(661, "selrozo_inquiry").performItemClick(null, 0, 0);
        assertTrue(allRead());
        Activity replies = next(SelrozoInquiryMessageActivity.class);
        ListView rows = ((PullToRefreshListView) replies.findViewById(R.id.ptrlv)).getRefreshableView();
        // Position 1, not 0, because the pull-to-refresh list puts its loading header at position
        // 0.
        assertEquals("多喝水", ((SelrozoInquiryNotification) rows.getAdapter().getItem(1)).getMessage());

        // A second reply is saved and delivered through the receiver's action. setPackage limits
        // the broadcast to this app, and idle() lets the main looper run the receiver.
        SelrozoInquiryNotification fresh = reply("按时复诊");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SelrozoInquiryReceiver.ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("selrozoInquiryNotification", fresh));
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert text joins the sender's name and the message, as "name回复了你：message".
        assertEquals("李医生回复了你：按时复诊", shadowOf(alert).getMessage().toString());
        // Confirming the alert is expected to mark the new reply read too, so allRead is true
        // again afterwards.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(allRead());
    }

    @Test
    public void aMonitoringNoticeOpensTheRecordWithItsInterpretationOrSaysItIsGone() throws Exception {
        // Inserts a fetal record that has an interpretation into the server's fetal table and also
        // gives it an fhId equal to its generated id.
        JSONObject fh = SERVER.insert("fetal", JSON.parseObject("{gravidaID: 662, averageHeart: 141, diagnoseDescription: '胎心率正常'}"));
        fh.put("fhId", fh.get("id"));
        // Saves two notices: one for the real record and one for id 1, which the test expects the
        // server not to hold.
        for (long id : new long[]{fh.getLongValue("id"), 1}) {
            MonitorFHNotification n = new MonitorFHNotification();
            n.setGravidaID(662);
            n.setMonitorFetalID((int) id);
            n.save();
        }
        systemMessages(662, "fetalMonitor").performItemClick(null, 0, 0);
        Activity notices = next(MonitorFHMessageActivity.class);
        ListView rows = ((PullToRefreshListView) notices.findViewById(R.id.ptrlv)).getRefreshableView();
        // Row 1 (after the header) is the notice for id 1, so opening it only toasts that the
        // record does not exist.
        rows.performItemClick(null, 1, 0);
        toast("监护记录不存在");
        rows.performItemClick(null, 2, 0);
        // Row 2 fetches the real record before starting the playback screen, so the test waits
        // until an activity has been started.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity playback = next(FetalHeartPlaybackActivity.class);
        // The playback shows the record's diagnoseDescription as its result text.
        assertEquals("胎心率正常", text(playback, R.id.tv_result));
    }

    @Test
    public void leavingTheMonitoringNoticesBeforeTheRecordArrivesOpensNothing() throws Exception {
        login(666, "");
        JSONObject fh = SERVER.insert("fetal", JSON.parseObject("{gravidaID: 666, averageHeart: 141}"));
        fh.put("fhId", fh.get("id"));
        // The push, typed fetalMonitor and carrying the record's id, is what creates the stored
        // notice this test later opens.
        XGPushManager.handIn(RuntimeEnvironment.getApplication(), new XGPushTextMessage("胎心监护", "医生已判读", "{type: 'fetalMonitor', monitorFetalID: " + fh.get("id") + "}"));
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.ll_my);
        click(main, R.id.tv_me_message);
        ((ListView) next(SystemMessageActivity.class).findViewById(R.id.smlv)).performItemClick(null, 0, 0);
        // Builds the notices activity from the intent that was actually started, so the test can
        // drive its lifecycle by hand.
        ActivityController<MonitorFHMessageActivity> notices = tracked(Robolectric.buildActivity(MonitorFHMessageActivity.class, started(MonitorFHMessageActivity.class))).setup();
        ((PullToRefreshListView) notices.get().findViewById(R.id.ptrlv)).getRefreshableView().performItemClick(null, 1, 0);
        // Leaves and destroys the activity right after the row click, before the record fetch can
        // answer. Once pending work has settled, nothing should have been started.
        notices.get().onBackPressed();
        notices.pause().stop().destroy();
        quiet();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void deletingAConversationKeepsAnotherMothersNotices() throws Exception {
        // Saves a wiki notice for each of two gravidas, but only gravida 664's conversation is
        // listed.
        for (int gravida : new int[]{663, 664}) {
            WikiNotification n = new WikiNotification();
            n.setGravidaID(gravida);
            n.save();
        }
        ListView lv = systemMessages(664, "wiki");
        // Swipes right to left across the middle of the first row, from 10 px inside the right
        // edge to x=10, with DOWN, MOVE and UP at 0, 100 and 200 ms. This reveals the row's delete
        // button.
        View r = lv.getChildAt(0);
        int y = r.getTop() + r.getHeight() / 2;
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, lv.getWidth() - 10, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 10, y, 0));
        click(find(r, TextView.class, "删除"));
        // The conversation disappears from the list, but gravida 663's wiki notice must stay in
        // the table.
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(1, new Select().from(WikiNotification.class).where("gravidaID=?", 663).execute().size());
    }

    /** The system messages' rows: title, summary and unread count. */
    private static List<String> conversations(ListView lv) {
        // Builds one "title summary" string per visible row. The unread count, read from the
        // BadgeView kept as the tag of R.id.iv, is appended only while that badge is visible.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows(lv); i++) {
            View r = row(lv, i);
            BadgeView unread = (BadgeView) r.findViewById(R.id.iv).getTag();
            shown.add(text(r, R.id.tv_title) + " " + text(r, R.id.tv_content) + (unread.getVisibility() == View.VISIBLE ? " " + unread.getText() : ""));
        }
        // Sorted so the comparison does not depend on the order of the list.
        Collections.sort(shown);
        return shown;
    }

    private static int position(ListView lv, String title) {
        // Scans rows from 0 and returns the first one whose title matches. Callers only ask for
        // titles that are present.
        for (int i = 0; ; i++) {
            if (title.equals(text(row(lv, i), R.id.tv_title))) {
                return i;
            }
        }
    }

    @Test
    public void pushedNoticesReachTheSystemMessagesAndAClickOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logs in through the real login screen, so the message classes come from the server for
        // this account.
        MainActivity main = logInThroughLoginScreen("13800000000", "123456");
        // For each MessageFragment, waits until its class list has an adapter, so the classes are
        // loaded before any push arrives. Other fragments pass at once because classes is null for
        // them.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            ListView classes = f instanceof MessageFragment ? (ListView) f.getView().findViewById(R.id.lv) : null;
            until(() -> classes == null || classes.getAdapter() != null);
        }
        // The message content belongs to the first messageClass of gravida 1, linked by that
        // class's id in gravidaClassID.
        JSONObject m = SERVER.insert("messageContent", JSON.parseObject("{title: '产检提醒', summary: '明天产检', createDate: '2026-12-01 08:00:00', displayFormate: 100, actionMoudle: 100}")
                .fluentPut("gravidaClassID", SERVER.where("messageClass", "gravidaID", 1).get(0).get("id")));
        // The push payload carries the new message's id and a param URL on the fake server. The
        // click later opens that URL.
        String content = "{messageID: " + m.get("id") + ", moudle: 100, param: '" + SERVER.base() + "/push'}";
        try {
            XGPushManager.handIn(app, new XGPushTextMessage("产检提醒", "明天产检", content));
            // The badge is a BadgeView kept as the tag of iv_message. The test waits until it
            // exists and is shown.
            until(() -> main.findViewById(R.id.iv_message).getTag() != null && ((View) main.findViewById(R.id.iv_message).getTag()).isShown());
            BadgeView badge = (BadgeView) main.findViewById(R.id.iv_message).getTag();
            assertEquals("1", badge.getText().toString());
            // A click result carrying the same content opens WebActivity at the param URL, and the
            // badge then hides.
            XGPushManager.handIn(app, new XGPushClickedResult(content));
            assertEquals(SERVER.base() + "/push", started(WebActivity.class).getStringExtra("url"));
            until(() -> !badge.isShown());
        } finally {
            // Removes the inserted content even on failure, so later tests do not see it.
            SERVER.table("messageContent").remove(m);
        }

        // Four pushes: two community comments, one wiki article and one inquiry reply.
        XGPushManager.handIn(app, new XGPushTextMessage("话题评论", "小雨评论了你的话题", "{type: 'communityComment', title: '小雨评论了你的话题', summary: '待产包清单已发你'}"));
        XGPushManager.handIn(app, new XGPushTextMessage("话题评论", "小雪评论了你的话题", "{type: 'communityComment', title: '小雪评论了你的话题', summary: '加油'}"));
        XGPushManager.handIn(app, new XGPushTextMessage("孕期百科", "孕晚期吃什么", "{type: 'wiki', title: '孕晚期吃什么', url: '" + SERVER.base() + "/wiki'}"));
        XGPushManager.handIn(app, new XGPushTextMessage("问诊消息", "李医生回复了你", "{type: 'selrozo_inquiry', name: '李医生', message: '多喝水'}"));
        idle();
        // Only the inquiry reply raises a dialog. The negative button dismisses it and leaves the
        // reply unread, so its conversation still shows a count of 1.
        assertEquals("李医生回复了你：多喝水", dialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        click(main, R.id.ll_my);
        click(main, R.id.tv_me_message);
        SystemMessageActivity system = next(SystemMessageActivity.class);
        ListView lv = (ListView) system.findViewById(R.id.smlv);
        // The two comment pushes share one conversation: it shows the later summary and an unread
        // count of 2.
        assertEquals(Arrays.asList("孕期百科 孕晚期吃什么 1", "话题评论 小雪评论了你的话题 2", "问诊消息 李医生回复了你 1"), conversations(lv));
        lv.performItemClick(null, position(lv, "话题评论"), 0);
        ListView comments = (ListView) next(CommunityCommentMessageActivity.class).findViewById(R.id.lv);
        assertEquals(2, comments.getAdapter().getCount());
        // The newest comment comes first. Each item is a string starting with the title line, then
        // the summary line.
        assertTrue(((String) comments.getAdapter().getItem(0)).startsWith("小雪评论了你的话题\n加油\n"));
        // After returning to the system messages, the comment conversation no longer shows a
        // count.
        resume(system);
        assertEquals("话题评论 小雪评论了你的话题", conversations(lv).get(1));
        lv.performItemClick(null, position(lv, "孕期百科"), 0);
        ListView wiki = ((PullToRefreshListView) next(WikiMessageActivity.class).findViewById(R.id.ptrlv)).getRefreshableView();
        // Position 1 skips the pull-to-refresh header, as in the reply list below.
        assertEquals("孕晚期吃什么", ((WikiNotification) wiki.getAdapter().getItem(1)).getTitle());
        lv.performItemClick(null, position(lv, "问诊消息"), 0);
        ListView replies = ((PullToRefreshListView) next(SelrozoInquiryMessageActivity.class).findViewById(R.id.ptrlv)).getRefreshableView();
        assertEquals("多喝水", ((SelrozoInquiryNotification) replies.getAdapter().getItem(1)).getMessage());
    }
}
