/*
 * Tests the handbook's card stack and one form saved from it. The first test checks the card
 * number, the web preview page and the mother's basic-info form, which is checked for empty input
 * and then stored on the handbook. The second test joins a bound child to a vaccine plan and waits
 * for the vaccine card to reload.
 */
package com.tortalix.pregnancyandroid.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.JoinPlanActivity;
import com.tortalix.pregnancyandroid.activity.MCActivity;
import com.tortalix.pregnancyandroid.activity.MotherBasicInfoActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.loopeer.cardstack.CardStackView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** The card stack, its preview and a child's vaccine plan; a section saved with the card. */
public class HandbookCardTest extends Handbook {

    @Test
    public void cardStackShowsSectionsAndSavesMotherBasicInfo() throws Exception {
        login(72);
        MCHead head = card(72, 1);
        final MCActivity mc = open(MCActivity.class, head);
        final CardStackView csv = (CardStackView) mc.findViewById(R.id.csv);
        until(() -> csv.getChildCount() == 6);
        // The last card (index 5) shows the card number as NO. followed by the number.
        assertEquals("NO." + head.getCardNo(), text(csv.getChildAt(5), R.id.tv_no));

        click(mc.findViewById(R.id.tv_action_right));
        String url = next(WebActivity.class).getIntent().getStringExtra("url");
        // The preview is opened with a URL ending in index.html?id= and the card id.
        assertTrue(url.endsWith("index.html?id=" + head.getId()));
        // Fetches that page from the fake server by replacing the URLUtils.KANGXIN prefix with
        // SERVER.base(). The page must show the card number.
        try (Scanner page = new Scanner(new URL(SERVER.base() + "/" + url.substring(URLUtils.KANGXIN.length())).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("NO." + head.getCardNo()));
        }

        // Opening the first card hides the preview action and shows the eight sections of the
        // mother's card.
        csv.getChildAt(0).performClick();
        assertEquals(View.GONE, mc.findViewById(R.id.tv_action_right).getVisibility());
        ListView lv = (ListView) csv.getChildAt(0).findViewById(R.id.lv);
        assertEquals(8, rows(lv));
        lv.performItemClick(null, 1, 1);
        MotherBasicInfoActivity form = next(MotherBasicInfoActivity.class);
        click(form.findViewById(R.id.tv_action_right));
        // Saving with no name is refused with a toast. The four fields are then filled and saved
        // again.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_name)).setText("王芳");
        ((TextView) form.findViewById(R.id.tv_birth_date)).setText("1995-03-01");
        ((TextView) form.findViewById(R.id.et_id_card_no)).setText("330102199503010021");
        ((TextView) form.findViewById(R.id.et_mobil)).setText("13900000001");
        click(form.findViewById(R.id.tv_action_right));
        until(form::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals("王芳", SERVER.find("healthCard", "id", head.getId()).getString("maName"));
        // The birth date is stored with a midnight time part added.
        assertEquals("1995-03-01 00:00:00", SERVER.find("healthCard", "id", head.getId()).getString("maBirthday"));
    }

    @Test
    public void vaccineCardListsTheChildsJoinedPlan() throws Exception {
        MCHead head = cardWithBaby(79, "小米");
        CardStackView csv = stack(head);
        // Card index 4 holds the vaccine plan. It names the bound child and, before a plan is
        // joined, lists no vaccines.
        click(csv.getChildAt(4));
        assertEquals("小米", text(csv.getChildAt(4), R.id.tv_child));
        assertEquals(0, rows((ListView) csv.getChildAt(4).findViewById(R.id.lv)));

        click(csv.getChildAt(4).findViewById(R.id.empty_vaccine).findViewById(R.id.btn));
        JoinPlanActivity join = next(JoinPlanActivity.class);
        ListView babyLv = join.findViewById(R.id.lv_baby);
        until(() -> babyLv.getAdapter() != null);
        // Builds row 0 straight from the adapter and clicks its toggle, then waits until the
        // toggle is selected.
        View tb = babyLv.getAdapter().getView(0, null, babyLv).findViewById(R.id.tb);
        tb.performClick();
        until(tb::isSelected);
        // the handbook reloads: the vaccines due at birth, then those at one month
        until(() -> rows((ListView) csv.getChildAt(4).findViewById(R.id.lv)) == 2);
        // The first vaccine row contains a TextView reading 出生.
        assertNotNull(find(row((ListView) csv.getChildAt(4).findViewById(R.id.lv), 0), TextView.class, "出生"));
    }
}
