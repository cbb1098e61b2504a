/*
 * Exercises MainActivity's community tab: publishing a topic, liking and favouriting topics,
 * comments with their notice list, and the diary, all against the SERVER fixture. Most tests reach
 * the tab through hangzhouTab, which registers a user through registered(), opens the tab with
 * communityTab and picks hospital position 2, after which the topic list appears. Rows of the
 * topic and comment lists are read by building them with the adapter's getView, and they are built
 * again after each change because the adapter redraws them. Pickers that return a result, the
 * board list and the place list, are started by hand from the intent the parent screen asked with.
 * Their result intent is then handed back with receiveResult, so the parent must make its request
 * before the picker is started.
 */
package com.tortalix.pregnancyandroid.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BlockListActivity;
import com.tortalix.pregnancyandroid.activity.CommentSendActivity;
import com.tortalix.pregnancyandroid.activity.CommunityCommentMessageActivity;
import com.tortalix.pregnancyandroid.activity.DiaryDetailActivity;
import com.tortalix.pregnancyandroid.activity.DiaryListActivity;
import com.tortalix.pregnancyandroid.activity.HospitalActivity;
import com.tortalix.pregnancyandroid.activity.ImgPagerActivity;
import com.tortalix.pregnancyandroid.activity.PoiListActivity;
import com.tortalix.pregnancyandroid.activity.PublishTopicActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.TopicDetailActivity;
import com.tortalix.pregnancyandroid.fragment.CommunityTabFragment;
import com.tortalix.pregnancyandroid.model.CommunityCommentNotification;
import com.tortalix.pregnancyandroid.model.Conversation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The community tabs, topics, comments and the diary. */
public class CommunityTest extends Community {

    /** Main's community tab. */
    private static View communityTab(MainActivity main) {
        // Runs idle before and after the click so that the fragment switch the click starts has
        // settled before the fragment manager is searched.
        idle();
        main.findViewById(R.id.ll_community).performClick();
        idle();
        // Returns the view of the first CommunityTabFragment found, and null if none is attached,
        // which makes the caller fail on its first lookup.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityTabFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** A registered user's community tab, once she chose 杭州市妇产科医院 from its 选择医院 button. */
    private static View hangzhouTab(String mobile) throws Exception {
        View tab = communityTab(registered(mobile));
        // Before a hospital is chosen, the tab shows this hint and btn_go in place of the topic
        // list.
        assertEquals("您还未选择医院", text(tab, R.id.tv_hint));
        click(tab.findViewById(R.id.btn_go));
        // Position 2 in the hospital list is 杭州市妇产科医院, as the method's note says.
        chooseHospital(next(HospitalActivity.class), 2);
        // The ptrlv list exists only after the tab has been rebuilt for the chosen hospital, so
        // the caller gets the tab only once it appears.
        until(() -> tab.findViewById(R.id.ptrlv) != null);
        return tab;
    }

    @Test
    public void aTopicIsPublishedToItsBoardWithPlaceAndWeather() throws Exception {
        View tab = hangzhouTab("13800000502");
        // The publish icon shows only after the tab has loaded, so the test waits before tapping
        // it.
        until(() -> tab.findViewById(R.id.iv_action_right).isShown());
        tab.findViewById(R.id.iv_action_right).performClick();
        PublishTopicActivity publish = next(PublishTopicActivity.class);
        click(publish, R.id.tv_action_right);
        // Checks run in order: empty content is refused before a missing board, which is why the
        // board prompt appears only after text is entered.
        assertEquals("没有任何内容，不能发布", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天第一次胎动");
        click(publish, R.id.tv_action_right);
        assertEquals("请选择发布板块", ShadowToast.getTextOfLatestToast());

        click(publish, R.id.rl_block);
        Intent asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        BlockListActivity blocks = start(BlockListActivity.class, asked);
        ListView lv = (ListView) blocks.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 0);
        shadowOf(publish).receiveResult(asked, Activity.RESULT_OK, shadowOf(blocks).getResultIntent());
        assertEquals("育儿心得", text(publish, R.id.tv_block));

        click(publish, R.id.rl_location);
        asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        PoiListActivity places = start(PoiListActivity.class, asked);
        ListView poi = (ListView) places.findViewById(R.id.lv);
        until(() -> poi.getAdapter() != null);
        // Item 1 of the place list is the one saved with poiName 南京路口.
        poi.performItemClick(null, 1, 0);
        shadowOf(publish).receiveResult(asked, Activity.RESULT_OK, shadowOf(places).getResultIntent());

        ((CompoundButton) publish.findViewById(R.id.tb_show_weather)).setChecked(true);
        TextView weather = (TextView) publish.findViewById(R.id.tv_weather);
        // The weather is filled in later, so wait until the text carries a ℃ reading before
        // publishing.
        until(() -> weather.getText().toString().contains("℃"));
        click(publish, R.id.tv_action_right);
        assertEquals("确定发布吗？", ok());
        until(publish::isFinishing);
        // The server keeps location and weather as JSON text inside the topic row, so each is
        // parsed again before its field is read.
        JSONObject topic = SERVER.where("topic", "gravidaID", me()).get(0);
        assertEquals(2, topic.getIntValue("blockID"));
        assertEquals("今天第一次胎动", topic.getString("content"));
        assertEquals("南京路口", JSON.parseObject(topic.getString("location")).getString("poiName"));
        assertEquals("晴", JSON.parseObject(topic.getString("weather")).getString("summary"));
    }

    @Test
    public void boardTabsListTopicsWhichCanBeLikedFavouritedAndViewed() throws Exception {
        // A topic in area 330100 and board 2 with two comma-separated photos and previews, posted
        // by another user so that it shows in the new user's lists.
        SERVER.insert("topic", JSON.parseObject("{gravidaID: 9, nick: '阿青', level: 0, areaID: 330100, blockID: 2, privateTopic: 0,"
                + " content: '宝宝满月了', photos: 'http://img/1.jpg,http://img/2.jpg', photoPreviews: 'http://img/1s.jpg,http://img/2s.jpg', createDate: '2026-12-01 10:00:00'}"));
        View tab = hangzhouTab("13800000501");
        RadioGroup tabs = (RadioGroup) tab.findViewById(R.id.rg);
        // The board tabs are added after loading: four of them, with 最新 first and 育儿心得 at index 2.
        until(() -> tabs.getChildCount() == 4);
        assertEquals("最新", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("育儿心得", ((TextView) tabs.getChildAt(2)).getText().toString());

        ListView list = (ListView) tab.findViewById(R.id.ptrlv).findViewById(android.R.id.list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("宝宝满月了", text(row, R.id.tv_content));
        row.findViewById(R.id.tv_good).performClick();
        // The like count is read from a freshly built row, because the old row view does not
        // change when the adapter redraws.
        until(() -> "1".equals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_good)).getText().toString()));

        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_root).performClick();
        TopicDetailActivity detail = next(TopicDetailActivity.class);
        ListView comments = (ListView) detail.findViewById(R.id.lv);
        // Waits until the detail list holds two rows; the topic head at position 0 carries the
        // favourite button and the images.
        until(() -> comments.getAdapter().getCount() == 2);
        View head = comments.getAdapter().getView(0, null, comments);
        head.findViewById(R.id.iv_collect).performClick();
        // Favouriting is checked twice: once on the server's communityFavorite rows and once as
        // the selected state of a rebuilt head.
        until(() -> SERVER.where("communityFavorite", "gravidaID", me()).size() == 1);
        until(() -> comments.getAdapter().getView(0, null, comments).findViewById(R.id.iv_collect).isSelected());

        GridView images = (GridView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.gv_img);
        // Taps the second image, so the pager opens on page 2 of the topic's 2 photos and shows
        // 2/2.
        images.getAdapter().getView(1, null, images).performClick();
        ImgPagerActivity pager = next(ImgPagerActivity.class);
        assertEquals("2/2", text(pager, R.id.tv_pageNo));
        assertTrue(pager.findViewById(R.id.vp_img).isShown());
    }

    @Test
    public void aCommentIsSentOnATopicAndShowsUnderIt() throws Exception {
        SERVER.insert("topic", JSON.parseObject("{gravidaID: 9, nick: '阿青', level: 0, areaID: 330100,"
                + " blockID: 1, privateTopic: 0, content: '求推荐待产包'}"));
        ListView list = (ListView) hangzhouTab("13800000503").findViewById(R.id.ptrlv).findViewById(android.R.id.list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("求推荐待产包", text(list.getAdapter().getView(1, null, list), R.id.tv_content));
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_root).performClick();
        TopicDetailActivity detail = next(TopicDetailActivity.class);
        click(detail, R.id.btn_bottom);
        CommentSendActivity send = next(CommentSendActivity.class);
        click(send, R.id.tv_action_right);
        assertEquals("没有任何内容，不能发送", ShadowToast.getTextOfLatestToast());
        EditText text = (EditText) send.findViewById(R.id.et_content);
        // A char array of 201 zero chars, with each one replaced by 好, gives a 201-character
        // comment, one more than the 200 limit.
        text.setText(new String(new char[201]).replace('\0', '好'));
        click(send, R.id.tv_action_right);
        assertEquals("评论不能超出200字", ShadowToast.getTextOfLatestToast());
        text.setText("待产包清单已发你");
        click(send, R.id.tv_action_right);
        assertEquals("确定发送吗？", ok());
        until(send::isFinishing);
        ListView comments = (ListView) detail.findViewById(R.id.lv);
        // View type 2 marks a comment row, so the wait ends only when position 1 holds the new
        // comment and not some other row.
        until(() -> comments.getAdapter().getCount() == 2 && comments.getAdapter().getItemViewType(1) == 2);
        View row = comments.getAdapter().getView(1, null, comments);
        assertEquals("待产包清单已发你", text(row, R.id.tv_content));
        assertEquals("1条评论", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_comment_count)).getText().toString());
        // The topic row back in the tab's list also shows a comment count of 1, through the same
        // list object read earlier.
        until(() -> "1".equals(text(list.getAdapter().getView(1, null, list), R.id.tv_comment)));

        CommunityCommentNotification notice = new CommunityCommentNotification();
        notice.setGravidaID(me());
        notice.setTitle("小雨评论了你的话题");
        notice.setSummary("待产包清单已发你");
        notice.setReceiveDate("2026-12-02 08:00");
        // The notice is saved on the device, not on the server; the message screen then lists it
        // as title, summary and receive date joined by newlines.
        notice.save();
        Conversation conversation = new Conversation();
        conversation.setTitle("评论");
        ListView notices = (ListView) start(CommunityCommentMessageActivity.class,
                new Intent().putExtra("conversation", conversation)).findViewById(R.id.lv);
        assertEquals("小雨评论了你的话题\n待产包清单已发你\n2026-12-02 08:00", notices.getAdapter().getItem(0));
    }

    @Test
    public void theCommunityTabAsksForLoginOrHospitalAndReportsADeadServer() throws Exception {
        // With no user logged in, the tab's button invites a login.
        assertEquals("立即登录", text(communityTab(start(MainActivity.class, null)), R.id.btn_go));
        hangzhouTab("13800000505");
        // Registers a user with a hospital first, so that the tab, reopened through down, reaches
        // the server and reports 服务器连接失败.
        down(() -> communityTab(start(MainActivity.class, null)), "服务器连接失败");
    }

    @Test
    public void aDiaryIsWrittenListedOpenedAndDeleted() throws Exception {
        // This user is set directly with user() and does not go through registration.
        user("{id: 504, nick: '小雨', mobile: '13800000504'}");
        DiaryListActivity diaries = start(DiaryListActivity.class, null);
        click(diaries, R.id.iv_action_right);
        PublishTopicActivity write = next(PublishTopicActivity.class);
        // The title is filled in ahead of time and starts with 孕.
        assertTrue(((EditText) write.findViewById(R.id.et_title)).getText().toString().startsWith("孕"));
        ((EditText) write.findViewById(R.id.et_content)).setText("第一次听到胎心");
        click(write, R.id.tv_action_right);
        assertEquals("确定保存吗？", ok());
        until(write::isFinishing);
        ListView list = (ListView) diaries.findViewById(R.id.ptrlv).findViewById(android.R.id.list);
        // After saving, the list has three rows, and the new diary is at position 1.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("第一次听到胎心", text(row, R.id.tv_title));

        row.performClick();
        DiaryDetailActivity detail = next(DiaryDetailActivity.class);
        click(detail, R.id.iv_action_right2);
        ok();
        // Waits for the server to hold this user's topic row with activity 0 before the result
        // dialog is read.
        until(() -> !SERVER.where("topic", "gravidaID", 504, "activity", 0).isEmpty());
        assertEquals("删除成功", ok());
        assertTrue(detail.isFinishing());
        // The list shrinks from three rows to two once the deleted diary is gone.
        until(() -> list.getAdapter().getCount() == 2);
    }
}
