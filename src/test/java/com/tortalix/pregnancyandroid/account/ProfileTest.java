/*
 * Each test logs in its own seeded user, edits her through PersonInfoActivity, then polls the
 * JSONObject logIn returned. That object changes as the app saves, so it is read as the server's
 * stored row. The first test sets the nickname and uploads a cropped album photo. The second
 * resets the due date, initialises the state, then starts a pregnancy again.
 */
package com.tortalix.pregnancyandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSService;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.AlreadyPregnantActivity;
import com.tortalix.pregnancyandroid.activity.CropImageActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.PersonInfoActivity;
import com.tortalix.pregnancyandroid.activity.SelectStateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

/** The profile from the "me" tab: nickname, avatar, and the state changes. */
public class ProfileTest extends Screens {

    @Test
    public void nicknameAndAvatarAreSavedFromTheMeTab() throws Exception {
        JSONObject user = logIn("13822220003");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.ll_my);
        assertEquals("小雨", text(main, R.id.tv_me_name));
        click(main, R.id.tv_me_info);
        PersonInfoActivity info = next(PersonInfoActivity.class);
        // The mobile is shown with its middle four digits masked, 13822220003 as 138****0003.
        assertEquals("138****0003", text(info, R.id.tv_mobile));
        click(info, R.id.rl_nickname);
        // A nickname of a single space counts as empty and is refused with a toast.
        tap("确定", " ");
        toast("昵称不能为空");
        tap("确定", "糖糖");
        until(() -> "糖糖".equals(user.getString("nick")));
        // The new name must reach both the info screen and the me tab of the main screen.
        until(() -> "糖糖".equals(text(info, R.id.tv_nickname)) && "糖糖".equals(text(main, R.id.tv_me_name)));

        File photo = new File(info.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300 by 200 PNG in the cache directory is the picture handed back as the album
            // result.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.fl_head);
        tap("从相册选取", null);
        ShadowActivity shadow = shadowOf(info);
        Intent pick = shadow.getNextStartedActivity();
        // The album request is answered as if the picker returned the file's URI, which opens the
        // crop screen.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropImageActivity crop = next(CropImageActivity.class);
        click(crop, R.id.tv_action_right);
        Intent cropped = shadowOf(crop).getResultIntent();
        // The crop result is handed back to the info screen as a result from CropImageActivity.
        shadow.receiveResult(new Intent(info, CropImageActivity.class), Activity.RESULT_OK, cropped);
        until(() -> user.getString("headPhoto") != null);
        // The upload is checked on disk under OSSService.root, at the yoyub/headPhoto path with
        // the name the server stored.
        assertTrue(new File(OSSService.root, "yoyub/headPhoto/" + user.getString("headPhoto")).length() > 0);
    }

    @Test
    public void newDueDateKeepsHerCycleThenResetAndStartPregnancyAgain() throws Exception {
        JSONObject user = logIn("13822220004");
        PersonInfoActivity info = start(PersonInfoActivity.class, null);
        assertEquals("已怀孕", text(info, R.id.tv_my_state));
        click(info, R.id.rl_my_state);
        tap("重新设置预产期", null);
        AlreadyPregnantActivity due = next(AlreadyPregnantActivity.class);
        type(due, R.id.tv_due_date, day(100));
        click(due, R.id.btn_ok);
        until(due::isFinishing);
        assertEquals(day(100), user.getString("dueDate"));
        // A new due date leaves the cycle and period length as seeded, 30 and 6.
        assertEquals(30, user.getIntValue("menstrualCycle"));
        assertEquals(6, user.getIntValue("menstrualLength"));

        click(info, R.id.rl_my_state);
        tap("状态初始化", null);
        dialogOk("状态初始化后，会导致之前的怀孕记录信息和提醒失效：如健康计划提醒、母子保健手册信息等。请谨慎操作，确认要状态初始化吗？");
        next(SelectStateActivity.class);
        // State initialisation sets state 0 and removes the pregnancy link.
        assertEquals(0, user.getIntValue("state"));
        assertEquals(null, user.get("lastPregnancyID"));

        // A fresh screen is started so the state label is read anew.
        info = start(PersonInfoActivity.class, null);
        assertEquals("未怀孕", text(info, R.id.tv_my_state));
        click(info, R.id.rl_my_state);
        tap("我怀孕了", null);
        AlreadyPregnantActivity pregnant = next(AlreadyPregnantActivity.class);
        // The cycle field is prefilled with her kept 30-day cycle.
        assertEquals("30", text(pregnant, R.id.et_cycle));
        type(pregnant, R.id.tv_last_menstrual, "2099-01-01");
        click(pregnant, R.id.btn_ok);
        toast("末次月经不能晚于今天");
        LocalDate lastMenstrual = LocalDate.now().minusDays(30);
        type(pregnant, R.id.tv_last_menstrual, lastMenstrual.toString());
        click(pregnant, R.id.btn_ok);
        until(pregnant::isFinishing);
        assertEquals(1, user.getIntValue("state"));
        // The due date is the last period plus 280 days, so a period 30 days ago gives 250 days
        // from today.
        assertEquals(lastMenstrual.plusDays(280).toString(), user.getString("dueDate"));
    }
}
