/*
 * Drives a first launch from the launcher intent through the splash, guide, state choice and
 * non-pregnant date form to the main screen. It then checks the five bottom tabs and that tapping
 * the last tab shows the person-info fragment. Each screen is taken with next after the click that
 * opens it, so the steps only work in this order.
 */
package com.tortalix.pregnancyandroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.AppTest;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.PersonInfoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The first run from the launcher to the main screen. */
public class StartTest extends AppTest {
    /**
     * Robolectric's application, used for the launch intent of the app's own package.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunGoesThroughGuideAndStateSelectionToMainWithFiveTabs() throws Exception {
        start(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity guide = next(GuideActivity.class);
        guide.findViewById(R.id.tv_go).performClick();
        Activity select = next(SelectStateActivity.class);
        select.findViewById(R.id.iv_state0).performClick();
        Activity state = next(UnPregnantActivity.class);

        state.findViewById(R.id.btn_ok).performClick();
        // Confirming with no date set only raises a toast, and the form stays open.
        assertEquals("请选择末次月经开始日", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) state.findViewById(R.id.tv_last_menstrual)).setText("2026-12-01");
        state.findViewById(R.id.btn_ok).performClick();
        // Once a date is filled in, the form finishes itself, and the main screen follows.
        assertTrue(state.isFinishing());

        MainActivity main = next(MainActivity.class);
        int[] tabs = {R.id.ll_home, R.id.ll_community, R.id.ll_mc, R.id.ll_message, R.id.ll_my};
        for (int tab : tabs) {
            assertTrue(main.findViewById(tab).isShown());
        }
        main.findViewById(R.id.ll_my).performClick();
        // Lets the work queued by the tab click run before the fragments are read.
        idle();
        Fragment shown = null;
        // The loop keeps the last fragment that is not hidden, which must be the person-info page.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof PersonInfoFragment);
    }
}
