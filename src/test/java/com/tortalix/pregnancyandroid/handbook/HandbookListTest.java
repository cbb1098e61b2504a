/*
 * Drives the handbook screens under Robolectric. One test goes from the home page through the
 * splash, the handbook tab, the intro screen and the template picker to a new handbook row that
 * opens MCActivity. The other checks that a template row drawn through a recycled view records its
 * own template on the server, which it reads back by the login number as gravidaID.
 */
package com.tortalix.pregnancyandroid.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MCActivity;
import com.tortalix.pregnancyandroid.activity.MCJiYuActivity;
import com.tortalix.pregnancyandroid.activity.MCSplashActivity;
import com.tortalix.pregnancyandroid.activity.MCTemplateActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.fragment.MCListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.time.Duration;

/** The handbook tab, a new handbook from a template, then opened. */
public class HandbookListTest extends Handbook {

    @Test
    public void createHandbookFromTemplateAndOpenIt() throws Exception {
        login(71);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.ll_mc).performClick();
        next(MCSplashActivity.class);
        // Moves the main looper's clock 3 seconds forward so work the splash posted with a delay
        // runs before the tab is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View tab = null;
        // Keeps the view of the last MCListFragment found; if none is attached, tab stays null and
        // the next line throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof MCListFragment ? f.getView() : tab;
        }
        final ListView lv = ((PullToRefreshListView) tab.findViewById(R.id.ptrlv)).getRefreshableView();
        until(() -> rows(lv) == 0);
        click(tab.findViewById(R.id.tv_action_right));
        MCJiYuActivity jiYu = next(MCJiYuActivity.class);
        click(jiYu.findViewById(R.id.btn));
        assertTrue(jiYu.isFinishing());
        lv.findViewById(R.id.iv_add).performClick();
        Activity tpl = next(MCTemplateActivity.class);
        final ListView tlv = (ListView) tpl.findViewById(R.id.lv);
        until(() -> tlv.getAdapter() != null);
        tpl.findViewById(R.id.btn_bottom).performClick();
        until(() -> rows(lv) == 1);
        View row = row(lv, 0);
        assertEquals("母子健康手册", text(row, R.id.tv_title));
        click(row);
        next(MCActivity.class);
    }

    @Test
    public void aRecycledTemplateRowPicksItsOwnTemplate() throws Exception {
        login(80);
        MCTemplateActivity tpl = start(MCTemplateActivity.class, null);
        final ListView lv = (ListView) tpl.findViewById(R.id.lv);
        until(() -> rows(lv) == 2);
        // scrolling hands the first row's view to the second template, which is then tapped
        View recycled = adapter(lv).getView(1, adapter(lv).getView(0, null, lv), lv);
        click(recycled.findViewById(R.id.rl));
        click(tpl.findViewById(R.id.btn_bottom));
        until(() -> !SERVER.where("healthCard", "gravidaID", 80).isEmpty());
        // Only the recycled second row was tapped, so the healthCard stored for gravidaID 80 must
        // carry templateID 2.
        assertEquals(2, SERVER.where("healthCard", "gravidaID", 80).get(0).getIntValue("templateID"));
    }
}
