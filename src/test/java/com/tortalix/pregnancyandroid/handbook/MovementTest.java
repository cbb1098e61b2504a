package com.tortalix.pregnancyandroid.handbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MCMovementActivity;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.service.MCMovementService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Counting fetal movements for an hour's session, uploaded to the handbook's history. */
public class MovementTest extends Handbook {
    /** The service the screen binds to, as Android would run it. */
    @Before
    public void service() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MCMovementService.class),
                Robolectric.setupService(MCMovementService.class).onBind(null));
    }

    @Test
    public void countStopAndUpload() throws Exception {
        login(76);
        MCHead head = card(76, 1);
        MCMovementActivity mv = open(MCMovementActivity.class, head);
        final ListView lv = ((PullToRefreshListView) mv.findViewById(R.id.ptrlv)).getRefreshableView();
        until(() -> rows(lv) == 0);

        click(mv.findViewById(R.id.rl_start));
        click(mv.findViewById(R.id.rl_count));
        click(mv.findViewById(R.id.rl_count));
        assertEquals("5分钟内连续记录算作一次", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(mv, R.id.tv_count));
        click(mv.findViewById(R.id.btn_stop));
        ok();
        until(() -> rows(lv) == 1);
        assertEquals("胎动1次", ((TextView) row(lv, 0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals(1, SERVER.where("movement", "healthCardID", head.getId()).get(0).getIntValue("totalCount"));
    }

    /** Leaving the screen releases its binding; opened again, it binds anew to the recording still running. */
    @Test
    public void leavingReleasesTheServiceAndComingBackResumes() throws Exception {
        login(761);
        MCHead head = card(761, 1);
        ActivityController<MCMovementActivity> c = tracked(Robolectric.buildActivity(MCMovementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MCMovementActivity.class).putExtra("mcHead", head))).setup();
        click(c.get().findViewById(R.id.rl_start));
        click(c.get().findViewById(R.id.rl_count));
        click(c.get().findViewById(R.id.ll_action_left));
        c.pause().stop().destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        MCMovementActivity mv = open(MCMovementActivity.class, head);
        idle();
        assertEquals("1", text(mv, R.id.tv_count));
        click(mv.findViewById(R.id.btn_stop));
        ok();
        until(() -> SERVER.where("movement", "healthCardID", head.getId()).size() == 1);
    }

    /** 21 sessions uploaded; opened again the screen shows the newest 20, and scrolling to the end brings the 21st. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        login(762);
        MCHead head = card(762, 1);
        MCMovementActivity mv = open(MCMovementActivity.class, head);
        for (int i = 0; i < 21; i++) {
            click(mv.findViewById(R.id.rl_start));
            click(mv.findViewById(R.id.btn_stop));
            ok();
            quiet();
        }
        PullToRefreshListView ptrlv = open(MCMovementActivity.class, head).findViewById(R.id.ptrlv);
        ListView lv = ptrlv.getRefreshableView();
        until(() -> rows(lv) == 20);
        // A scroll to the last row: the list lays out there (reporting onScroll to the PullToRefreshListView, its
        // OnScrollListener), then the scroll comes to rest.
        lv.setSelection(19);
        idle();
        ptrlv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        until(() -> rows(lv) == 21);
    }
}
