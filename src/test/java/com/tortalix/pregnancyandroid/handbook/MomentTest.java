/*
 * Walks a handbook's moment flow under Robolectric. The list loads two moments, one opens in
 * detail, and editing it first refuses an empty save, then takes a photo through the album picker
 * and saves text. The result is checked three ways: the server's moment row, the uploaded file
 * under OSSService.root, and the still-open detail screen's text.
 */
package com.tortalix.pregnancyandroid.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MCMomentDetailActivity;
import com.tortalix.pregnancyandroid.activity.MCMomentEditActivity;
import com.tortalix.pregnancyandroid.activity.MCMomentListActivity;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A handbook's sweet moments: list, detail, written with a photo. */
public class MomentTest extends Handbook {

    @Test
    public void writeMomentWithPhoto() throws Exception {
        login(75);
        MCHead head = card(75, 1);
        MCMomentListActivity list = open(MCMomentListActivity.class, head);
        final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.ptrlv)).getRefreshableView();
        until(() -> rows(lv) == 2);
        // Position getHeaderViewsCount() is the first data row, since the pull-to-refresh list
        // counts its header rows ahead of the adapter's items.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        MCMomentDetailActivity detail = next(MCMomentDetailActivity.class);
        assertEquals("第一次胎动\n\n\n", text(detail, R.id.tv));
        click(detail.findViewById(R.id.tv_action_right));
        MCMomentEditActivity edit = next(MCMomentEditActivity.class);

        ((TextView) edit.findViewById(R.id.tv_date)).setText("2026-12-01");
        click(edit.findViewById(R.id.tv_action_right));
        // With only the date set, the edit screen reports there is no content to save.
        assertEquals("没有任何内容，不能保存", ShadowToast.getTextOfLatestToast());
        GridView gv = (GridView) edit.findViewById(R.id.gv_img);
        gv.performItemClick(null, 0, 0);
        tap("从相册选取", null);
        // A real 300 by 200 JPEG is written to the cache directory so the upload has a non-empty
        // file; the test later checks the uploaded copy's length.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moment.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // Hands the picked file straight to the album's static result callback, as a pick in the
        // album screen would deliver it.
        AlbumActivity.sResult.onAction(result);
        ((TextView) edit.findViewById(R.id.et_content)).setText("第一次感觉到你在动");
        click(edit.findViewById(R.id.tv_action_right));
        ok();
        until(edit::isFinishing);

        JSONObject saved = SERVER.where("moment", "healthCardID", head.getId()).get(0);
        assertEquals("第一次感觉到你在动", saved.getString("summary"));
        // The object key starts at community/; if photos held no such segment, indexOf would give
        // -1 and substring would throw.
        String key = saved.getString("photos").substring(saved.getString("photos").indexOf("community/"));
        assertTrue(new File(OSSService.root, "yoyub/" + key).length() > 0);
        assertTrue(text(detail, R.id.tv).contains("第一次感觉到你在动"));
    }
}
