package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.FetalHeartPlaybackActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.MonitorFHMessageActivity;
import com.tortalix.pregnancyandroid.activity.SelrozoInquiryMessageActivity;
import com.tortalix.pregnancyandroid.activity.SystemMessageActivity;
import com.tortalix.pregnancyandroid.model.Conversation;
import com.tortalix.pregnancyandroid.model.MonitorFHNotification;
import com.tortalix.pregnancyandroid.model.SelrozoInquiryNotification;
import com.tortalix.pregnancyandroid.receiver.SelrozoInquiryReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J47: the stored notices, from the "me" tab's system messages to a notice type's list, and a reply's alert. */
public class NoticeTest extends Device {

    private SelrozoInquiryNotification reply(String message) {
        SelrozoInquiryNotification n = new SelrozoInquiryNotification();
        n.setGravidaID(661);
        n.setName("李医生");
        n.setMessage(message);
        n.setReceiveDate("2026-12-01 09:00:00");
        n.save();
        return n;
    }

    private boolean allRead() {
        return new Select().from(SelrozoInquiryNotification.class).where("gravidaID=? and isRead=0", 661).execute().isEmpty();
    }

    /** The user's system messages, holding one conversation of the type, opened from the "me" tab. */
    private void openConversation(long gravida, String type) throws Exception {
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
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
    }

    @Test
    public void aStoredReplyIsListedOpenedAndMarkedRead() throws Exception {
        reply("多喝水");
        openConversation(661, "selrozo_inquiry");
        assertTrue(allRead());
        Activity replies = next(SelrozoInquiryMessageActivity.class);
        ListView rows = ((PullToRefreshListView) replies.findViewById(R.id.ptrlv)).getRefreshableView();
        assertEquals("多喝水", ((SelrozoInquiryNotification) rows.getAdapter().getItem(1)).getMessage());

        SelrozoInquiryNotification fresh = reply("按时复诊");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SelrozoInquiryReceiver.ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("selrozoInquiryNotification", fresh));
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("李医生回复了你：按时复诊", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(allRead());
    }

    @Test
    public void aMonitoringNoticeOpensTheRecordWithItsInterpretationOrSaysItIsGone() throws Exception {
        JSONObject fh = SERVER.insert("fetal", JSON.parseObject("{gravidaID: 662, averageHeart: 141, diagnoseDescription: '胎心率正常'}"));
        fh.put("fhId", fh.get("id"));
        for (long id : new long[]{fh.getLongValue("id"), 1}) {
            MonitorFHNotification n = new MonitorFHNotification();
            n.setGravidaID(662);
            n.setMonitorFetalID((int) id);
            n.save();
        }
        openConversation(662, "fetalMonitor");
        Activity notices = next(MonitorFHMessageActivity.class);
        ListView rows = ((PullToRefreshListView) notices.findViewById(R.id.ptrlv)).getRefreshableView();
        rows.performItemClick(null, 1, 0);
        toast("监护记录不存在");
        rows.performItemClick(null, 2, 0);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity playback = next(FetalHeartPlaybackActivity.class);
        assertEquals("胎心率正常", text(playback, R.id.tv_result));
    }
}
