/*
 * Checks three handbook rules under Robolectric. A template that already has a handbook refuses a
 * second one with a toast. A server marked down gives a connection-failure toast when MCActivity
 * loads. A gravida with a lastPregnancyID gets a card stack whose pregnancy list opens its
 * sub-actions and whose baby-born button leads to SaveBabiesActivity.
 */
package com.tortalix.pregnancyandroid.handbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.loopeer.cardstack.CardStackView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MCActivity;
import com.tortalix.pregnancyandroid.activity.MCTemplateActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabiesActivity;
import com.tortalix.pregnancyandroid.activity.SubActionListActivity;
import com.tortalix.pregnancyandroid.model.MCHead;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the handbook jobs rest on: one handbook a template, a dead server, what a pregnancy opens. */
public class HandbookRulesTest extends Handbook {

    @Test
    public void secondHandbookOfTemplateIsRefusedAndDeadServerIsShown() throws Exception {
        login(77);
        // card(77, 1) makes a handbook beforehand, so confirming the template screen below meets
        // the refusal toast.
        MCHead head = card(77, 1);
        MCTemplateActivity tpl = start(MCTemplateActivity.class, null);
        final ListView lv = (ListView) tpl.findViewById(R.id.lv);
        until(() -> rows(lv) == 2);
        click(tpl.findViewById(R.id.btn_bottom));
        until(() -> ShadowToast.showedToast("该模板的手册已建立"));

        // SERVER.down is shared with later tests; the finally block resets it and destroys the
        // activity even when the wait for the toast throws.
        SERVER.down = true;
        ActivityController<MCActivity> mc = Robolectric.buildActivity(MCActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MCActivity.class).putExtra("mcHead", head)).setup();
        try {
            until(() -> ShadowToast.showedToast("服务器连接失败"));
        } finally {
            SERVER.down = false;
            mc.destroy();
        }
    }

    @Test
    public void pregnantHandbookListsPregnancyActionsAndOpensBabiesBorn() throws Exception {
        login(78);
        JSONObject gravida = new JSONObject();
        gravida.put("id", 78);
        gravida.put("lastPregnancyID", 9);
        // The gravida row is stored under id 78, the same number given to login and card.
        SERVER.insert("gravida", gravida);
        MCHead head = card(78, 1);
        MCActivity mc = open(MCActivity.class, head);
        final CardStackView csv = (CardStackView) mc.findViewById(R.id.csv);
        until(() -> csv.getChildCount() == 6);
        // Card 2 of the six holds the pregnancy list, and item 1 of its two rows opens a
        // sub-action list with one row.
        ListView pregnancy = (ListView) csv.getChildAt(2).findViewById(R.id.lv);
        assertEquals(2, rows(pregnancy));
        pregnancy.performItemClick(null, 1, 1);
        assertEquals(1, rows((ListView) next(SubActionListActivity.class).findViewById(R.id.lv)));
        Button btn = (Button) csv.getChildAt(3).findViewById(R.id.empty_child).findViewById(R.id.btn);
        assertEquals("宝宝出生了", btn.getText().toString());
        click(btn);
        SaveBabiesActivity babies = next(SaveBabiesActivity.class);
        click(babies.findViewById(R.id.tv_action_right));
        // The ternary yields null when no dialog was shown, so the assertion fails on a mismatch
        // instead of throwing on a missing dialog.
        assertEquals("请添加宝宝信息!", ShadowAlertDialog.getShownDialogs().isEmpty() ? null
                : org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
