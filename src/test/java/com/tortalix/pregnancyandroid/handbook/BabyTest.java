/*
 * Adds a baby from the handbook's bind list, binds it to the handbook and deletes it. The test
 * starts on the handbook's card stack and then, in turn, uses BabyListActivity, SaveBabyActivity
 * and the row click that binds the baby. It checks the result on the card and in the server's
 * children table.
 */
package com.tortalix.pregnancyandroid.handbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopeer.cardstack.CardStackView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BabyListActivity;
import com.tortalix.pregnancyandroid.activity.JoinPlanActivity;
import com.tortalix.pregnancyandroid.activity.MCActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabyActivity;
import com.tortalix.pregnancyandroid.model.MCHead;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A baby added from the handbook's bind list, bound to the handbook, then deleted. */
public class BabyTest extends Handbook {

    @Test
    public void addBindAndDeleteBaby() throws Exception {
        login(73);
        MCHead head = card(73, 1);
        MCActivity mc = open(MCActivity.class, head);
        final CardStackView csv = (CardStackView) mc.findViewById(R.id.csv);
        // The stack has six cards. Card index 3, with no baby bound, shows an empty view whose
        // button reads 绑定宝宝.
        until(() -> csv.getChildCount() == 6);
        Button bind = (Button) csv.getChildAt(3).findViewById(R.id.empty_child).findViewById(R.id.btn);
        assertEquals("绑定宝宝", bind.getText().toString());
        click(bind);
        // Builds the list from the intent actually started, so the test owns its lifecycle and can
        // restart it later.
        Intent listIntent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BabyListActivity> list = tracked(Robolectric.buildActivity(BabyListActivity.class, listIntent)).setup();
        final ListView lv = ((PullToRefreshListView) list.get().findViewById(R.id.ptrlv)).getRefreshableView();
        // A new gravida has no babies, so the list starts empty.
        until(() -> rows(lv) == 0);

        click(list.get().findViewById(R.id.tv_action_right));
        SaveBabyActivity save = next(SaveBabyActivity.class);
        ((TextView) save.findViewById(R.id.tv_nickname)).setText("");
        click(save.findViewById(R.id.btn_submit));
        assertEquals("请填写宝宝昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) save.findViewById(R.id.tv_nickname)).setText("豆豆");
        click(save.findViewById(R.id.btn_submit));
        // Saving finishes the form and starts JoinPlanActivity next.
        until(save::isFinishing);
        next(JoinPlanActivity.class);

        // Cycling the list through stop and restart makes it reload and show the new baby.
        list.pause().stop().restart().start().resume();
        until(() -> rows(lv) == 1);
        // Clicking the row binds the baby and closes the list, and the child card then shows the
        // nickname.
        click(row(lv, 0).findViewById(R.id.rl));
        until(list.get()::isFinishing);
        until(() -> "豆豆".equals(text(csv.getChildAt(3), R.id.tv_child)));

        // A list opened without the handbook intent shows the same baby, with a delete button on
        // its row.
        ActivityController<BabyListActivity> mine = tracked(Robolectric.buildActivity(BabyListActivity.class)).setup();
        final ListView lv2 = ((PullToRefreshListView) mine.get().findViewById(R.id.ptrlv)).getRefreshableView();
        until(() -> rows(lv2) == 1);
        click(row(lv2, 0).findViewById(R.id.btn_del));
        ok();
        until(() -> ShadowToast.showedToast("删除成功"));
        assertEquals(0, rows(lv2));
        // No row for gravida 73 with activity 1 remains in the children table after the confirmed
        // delete.
        assertEquals(0, SERVER.where("children", "gravidaID", 73, "activity", 1).size());
    }
}
