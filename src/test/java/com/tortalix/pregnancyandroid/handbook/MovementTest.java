package com.tortalix.pregnancyandroid.handbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MCMovementActivity;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.service.MCMovementService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Counting fetal movements for an hour's session, uploaded to the handbook's history. */
public class MovementTest extends Handbook {

    @Test
    public void countStopAndUpload() throws Exception {
        login(76);
        MCHead head = card(76, 1);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MCMovementService.class),
                Robolectric.setupService(MCMovementService.class).onBind(null));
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
}
