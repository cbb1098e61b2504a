/*
 * Tests the messages tab and push clicks. `message` adds a message row under a class, and the
 * tests check the tab's unread badge and a content row that opens its page. A push handed to the
 * main screen opens its page and marks the message read, and other push modules open FM,
 * inspection or expired-plan results. An unknown user and a dead server each show a toast.
 */
package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrozo.fm.ui.activity.FMWebActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.InspectDetailActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.MessageContentListActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The messages tab and push clicks. */
public class MessageTest extends Device {
    /**
     * `actionParam` is set outside the JSON text, so URLs and JSON params need no quoting inside
     * it.
     */
    private JSONObject message(long classId, String title, int format, int action, String param) {
        return SERVER.insert("messageContent", JSON.parseObject("{gravidaClassID: " + classId + ", title: '" + title
                + "', summary: 's', createDate: '2026-12-01 08:00:00', displayFormate: " + format + ", actionMoudle: " + action + "}").fluentPut("actionParam", param));
    }

    @Test
    public void theTabCountsUnreadAndAContentOpensItsPage() throws Exception {
        login(601, "");
        // The class's server ID, which its messages point to.
        long cls = SERVER.insert("messageClass", JSON.parseObject("{gravidaID: 601, classID: 1, className: '系统消息'}")).getLongValue("id");
        String url = SERVER.base() + "/page";
        message(cls, "第一条", 100, 100, url);
        message(cls, "第二条", 101, 100, url);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.ll_message).performClick();
        ListView lv = (ListView) main.findViewById(R.id.lv);
        until(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        BadgeView badge = (BadgeView) main.findViewById(R.id.iv_message).getTag();
        // Both messages are unread, so the badge reads 2.
        assertEquals("2", badge.getText().toString());

        lv.performItemClick(null, 0, 0);
        Intent list = started(MessageContentListActivity.class);
        // Opening the class clears its unread state and hides the badge.
        until(() -> !badge.isShown());
        MessageContentListActivity contents = start(MessageContentListActivity.class, list);
        ListView rows = ((PullToRefreshListView) contents.findViewById(R.id.ptrlv)).getRefreshableView();
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("第二条", ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll).performClick();
        // Action 100 opens `WebActivity` with the message's `actionParam` as its URL.
        assertEquals(url, started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void aClickedNotificationOpensItsPageAndIsRead() throws Exception {
        login(602, "");
        long cls = SERVER.insert("messageClass", JSON.parseObject("{gravidaID: 602, classID: 1, className: '系统消息'}")).getLongValue("id");
        JSONObject m = message(cls, "推送", 100, 100, SERVER.base() + "/push");
        String content = "{messageID: " + m.get("id") + ", moudle: 100, param: '" + SERVER.base() + "/push'}";
        // The push arrives as an extra on the intent that starts the main screen.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("xgPushClickedResult", new XGPushClickedResult(content)));
        main.findViewById(R.id.ll_message).performClick();
        // Runs the main looper 2 seconds ahead so that delayed work posted to it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SERVER.base() + "/push", started(WebActivity.class).getStringExtra("url"));
        // Opening it marks the stored message read.
        until(() -> m.getBooleanValue("read"));

        // Module 204 opens the FM page at point 6 with the `fmID` from its param.
        main.onClickNotification(new XGPushClickedResult("{messageID: 1, moudle: 204, param: '{fmID: 7}'}"));
        assertTrue(started(FMWebActivity.class).getStringExtra("url").endsWith("point=6&fmID=7"));
        long plan = SERVER.insert("planBody", JSON.parseObject("{planHeadID: 1, itemName: '产检'}")).getLongValue("id");
        // Module 101 with an existing plan item opens the inspection detail, once the look-up
        // returns.
        main.onClickNotification(new XGPushClickedResult("{messageID: 1, moudle: 101, param: '{planItemID: " + plan + "}'}"));
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(InspectDetailActivity.class);
        main.onClickNotification(new XGPushClickedResult("{messageID: 1, moudle: 102, param: '{planItemID: 1}'}"));
        // Module 102 reports 计划已失效 for this plan item.
        toast("计划已失效");
    }

    @Test
    public void anUnknownUserOrADeadServerIsShown() throws Exception {
        login(603, "");
        // Her gravida row is removed after login, so the message load finds no user.
        SERVER.table("gravida").removeIf(g -> g.getIntValue("id") == 603);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.ll_message).performClick();
        until(() -> ShadowToast.showedToast("用户不存在"));
        SERVER.down = true;
        try {
            main.findViewById(R.id.ll_home).performClick();
            // Posting `ON_RECEIVE_MESSAGE` makes the app load messages again, which fails while
            // the server is down.
            com.tortalix.pregnancyandroid.otto.BusProvider.getBus().post(new com.tortalix.pregnancyandroid.otto.BusEvent("ON_RECEIVE_MESSAGE"));
            until(() -> ShadowToast.showedToast("服务器连接失败！"));
        } finally {
            SERVER.down = false;
        }
    }
}
