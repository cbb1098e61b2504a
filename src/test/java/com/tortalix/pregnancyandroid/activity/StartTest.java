package com.tortalix.pregnancyandroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.PersonInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J01-J04: the first run from the launcher to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the activity that the previous screen started, as Android would. */
    private Activity next(Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void firstRunGoesThroughGuideAndStateSelectionToMainWithFiveTabs() {
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Activity guide = next(GuideActivity.class);
        guide.findViewById(R.id.tv_go).performClick();
        Activity select = next(SelectStateActivity.class);
        select.findViewById(R.id.iv_state0).performClick();
        Activity state = next(UnPregnantActivity.class);

        state.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择末次月经开始日", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) state.findViewById(R.id.tv_last_menstrual)).setText("2026-12-01");
        state.findViewById(R.id.btn_ok).performClick();
        assertTrue(state.isFinishing());

        MainActivity main = (MainActivity) next(MainActivity.class);
        int[] tabs = {R.id.ll_home, R.id.ll_community, R.id.ll_mc, R.id.ll_message, R.id.ll_my};
        for (int tab : tabs) {
            assertTrue(main.findViewById(tab).isShown());
        }
        main.findViewById(R.id.ll_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof PersonInfoFragment);
    }
}
