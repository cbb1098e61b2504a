/*
 * Drives the strip screens end to end under Robolectric, picking up each newly started activity.
 * The first test pushes one generated JPEG through the camera and crop screens, then checks every
 * later step twice: in the list's row views and in the server's testPaper rows for the logged-in
 * user. The second test opens the list straight after login while the server fails.
 */
package com.tortalix.pregnancyandroid.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.TestPaperCameraActivity;
import com.tortalix.pregnancyandroid.activity.TestPaperCropActivity;
import com.tortalix.pregnancyandroid.activity.TestPaperListActivity;
import com.tortalix.pregnancyandroid.activity.TestPaperPediaActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Ovulation test strips: list, add from the album with upload, change the result and date, delete, help pages. */
public class TestPaperTest extends Home {
    @Test
    public void aStripPickedFromTheAlbumIsUploadedListedChangedAndDeleted() throws Exception {
        calendar(new Date()).findViewById(R.id.tv_test_paper_ovu).performClick();
        TestPaperListActivity list = next(TestPaperListActivity.class);
        // The user's id selects this user's strip rows on the server, after the upload and again
        // after the delete.
        Object me = user.get("id");
        // Row checks search this inner ListView of the pull-to-refresh wrapper by view id, so each
        // reads the first row view that has that id.
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.ptrlv)).getRefreshableView();
        until(() -> rows.getAdapter() != null);
        assertEquals("排卵试纸", text(list, R.id.tv_action_title));
        list.findViewById(R.id.iv_action_right).performClick();
        TestPaperPediaActivity help = next(TestPaperPediaActivity.class);
        assertEquals("排卵试纸百科", text(help, R.id.tv_action_title));

        // Robolectric reports permissions as denied until granted, so camera access is granted
        // before the add button opens the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        list.findViewById(R.id.btn_add).performClick();
        TestPaperCameraActivity camera = next(TestPaperCameraActivity.class);
        camera.findViewById(R.id.btn_album).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "strip.jpg");
        // A real 300 by 600 JPEG is written to the cache folder so the path handed on to the crop
        // screen points at a decodable image.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        // Calling the album's static result action with a one-element list imitates choosing that
        // file, without running the album screen.
        AlbumActivity.sResult.onAction(new ArrayList<>(java.util.Collections.singletonList(picked)));
        assertTrue(camera.isFinishing());
        TestPaperCropActivity crop = next(TestPaperCropActivity.class);
        crop.findViewById(R.id.btn_take).performClick();
        idle();
        crop.findViewById(R.id.btn_use).performClick();
        until(crop::isFinishing);
        // Later checks read papers.get(0) again without a new query, so they expect this row
        // object to show the server's later changes to it.
        List<JSONObject> papers = SERVER.where("testPaper", "gravidaID", me);
        assertEquals(101, papers.get(0).getIntValue("paperType"));
        until(() -> rows.findViewById(R.id.tv_tips) != null);
        assertEquals("点击标记试纸状态", text(rows, R.id.tv_tips));

        // Tapping the tip opens a popup; the second child of its first group is clicked, and the
        // row must then show 强阳 with flag 101 stored.
        rows.findViewById(R.id.tv_tips).performClick();
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.getChildAt(0)).getChildAt(1).performClick();
        until(() -> "强阳".equals(text(rows, R.id.tv_tag)));
        assertEquals(101, papers.get(0).getIntValue("flag"));

        rows.findViewById(R.id.tv_date).performClick();
        idle();
        popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View year = popup.findViewById(R.id.year);
        // A two-second drag down by one seventh of the year wheel's height, for example 100 pixels
        // on a 700-pixel wheel, must move it back one year before the popup's confirm position is
        // clicked.
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, 10 + year.getHeight() / 7, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10 + year.getHeight() / 7, 0));
        ((ViewGroup) popup.getChildAt(0)).getChildAt(1).performClick();
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        until(() -> papers.get(0).getString("occDate").startsWith(lastYear));
        until(() -> text(rows, R.id.tv_date).startsWith(lastYear.substring(2)));

        idle();
        rows.findViewById(R.id.btn_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        // Deleting keeps the row but sets its activity to 0, so no active strip rows remain for
        // this user.
        assertEquals(0, papers.get(0).getIntValue("activity"));
        assertEquals(0, SERVER.where("testPaper", "gravidaID", me, "activity", 1).size());
    }

    @Test
    public void aDeadServerIsReportedOnTheList() throws Exception {
        login("state", 0, "menstrualCycle", 28, "menstrualLength", 5);
        down(() -> start(TestPaperListActivity.class, null), "服务器连接失败！");
    }
}
