/*
 * Each round turns the pending intent into an activity class, builds it while pausing the previous
 * screen, lets the main looper and background threads run, prints and saves the screen, then takes
 * the next started intent, running queued actions when there is none. The previous controller is
 * the only state carried between rounds, and the action queue is shared across screens, so actions
 * unused on one screen are tried on a later one that starts nothing. A tour ends when a round
 * leaves no intent or maxScreens is reached.
 */
package com.tortalix.pregnancyandroid.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (surefire's default includes don't match the name): {@link Start} runs it.
 * Launches the manifest's launcher activity, follows every activity it starts, prints each
 * screen's activity and visible texts, and saves each screen as a PNG.
 *
 * System properties: start.out (folder for PNGs), start.actions ("id=text" types into a view,
 * "id" clicks it, ';'-separated, applied in order whenever a screen starts nothing by itself),
 * start.qualifiers (Robolectric qualifiers, e.g. w360dp-h640dp-xhdpi), start.maxScreens,
 * start.settleSeconds (main-looper time allowed per screen for delayed starts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTour {

    @Test
    public void tour() throws Exception {
        // Qualifiers are set before any activity is built, so every screen of the tour uses that
        // configuration.
        String qualifiers = System.getProperty("start.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        File outDir = new File(System.getProperty("start.out", "target/screens"));
        outDir.mkdirs();
        int maxScreens = Integer.getInteger("start.maxScreens", 10);
        long settle = Long.getLong("start.settleSeconds", 5L);
        Deque<String> actions = new ArrayDeque<>();
        // Blank pieces are dropped, so "a; ;b=x" queues a click on a and typing x into b.
        for (String a : System.getProperty("start.actions", "").split(";")) {
            if (!a.trim().isEmpty()) {
                actions.add(a.trim());
            }
        }

        Application app = RuntimeEnvironment.getApplication();
        System.out.println("SDK " + Build.VERSION.SDK_INT + ", application "
                + app.getClass().getName() + ", package " + app.getPackageName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }

        ActivityController<? extends Activity> previous = null;
        for (int screen = 1; intent != null && screen <= maxScreens; screen++) {
            String className = resolveClassName(app, intent);
            Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
            // The order follows a real switch: the old screen pauses before setup runs create,
            // start and resume on the new one, and stops afterwards; it is destroyed only if
            // finishing.
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls, intent).setup();
            if (previous != null) {
                if (previous.get().isFinishing()) {
                    previous.stop().destroy();
                } else {
                    previous.stop();
                }
            }
            settle(settle);
            Activity activity = controller.get();

            System.out.println("=== Screen " + screen + ": " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Screen 3 showing MainActivity is saved as 03-MainActivity.png, so names sort in tour
            // order up to 99 screens.
            File png = new File(outDir, String.format("%02d-%s.png", screen, cls.getSimpleName()));
            int colors = savePng(root, png);
            System.out.println("    PNG: " + png + " (" + colors + " distinct colours)");

            // Robolectric queues started intents and this takes the oldest; only one is followed
            // per round, and any others come out in later rounds.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Actions run only while nothing has been started, each followed by settling and a
            // fresh check.
            while (next == null && !actions.isEmpty()) {
                String action = actions.poll();
                act(activity, action);
                settle(settle);
                next = shadowOf(app).getNextStartedActivity();
            }
            previous = controller;
            intent = next;
        }
        System.out.println("=== Tour ended");
    }

    /** Lets background work (server replies, image loads) finish while main-looper time passes. */
    private static void settle(long seconds) throws InterruptedException {
        // Twenty rounds each sleep 50 ms of real time for background threads, then advance the
        // main looper by seconds*50 ms; 5 seconds gives 20 × 250 ms = 5 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 50));
        }
    }

    private static String resolveClassName(Application app, Intent intent) {
        // An explicit component names the class directly; an implicit intent goes through the
        // package manager, and a failed resolution stops the tour.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            throw new IllegalStateException("no activity resolves " + intent);
        }
        return info.activityInfo.name;
    }

    private static void act(Activity activity, String action) {
        // Only the first '=' splits, so "code=1=2" types "1=2" into code; getIdentifier gives 0
        // for an unknown name, reported like a missing view.
        int eq = action.indexOf('=');
        String idName = eq < 0 ? action : action.substring(0, eq);
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view with id '" + idName + "' on "
                    + activity.getClass().getName());
        }
        if (eq < 0) {
            System.out.println("    > click " + idName);
            view.performClick();
        } else {
            String text = action.substring(eq + 1);
            System.out.println("    > type '" + text + "' into " + idName);
            ((TextView) view).setText(text);
        }
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            String kind = view.getClass().getSimpleName();
            String id = idName(view);
            if (text != null && text.length() > 0) {
                System.out.println("    " + kind + id + ": " + text);
            } else if (view instanceof EditText && tv.getHint() != null) {
                System.out.println("    " + kind + id + " (hint): " + tv.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        // getResourceEntryName throws for ids with no resource entry, such as ones set in code,
        // and those views print without an id.
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static int savePng(View root, File file) throws Exception {
        int w = root.getWidth();
        int h = root.getHeight();
        // A root never laid out is measured and laid out at display size first, since a zero-size
        // bitmap cannot be created.
        if (w == 0 || h == 0) {
            DisplayMetrics dm = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
            w = root.getWidth();
            h = root.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Set<Integer> colors = new HashSet<>();
        // Every second pixel in both directions is sampled, a quarter of them, e.g. 540 by 960
        // samples on a 1080 by 1920 screen.
        for (int y = 0; y < h; y += 2) {
            for (int x = 0; x < w; x += 2) {
                colors.add(bitmap.getPixel(x, y));
            }
        }
        return colors.size();
    }
}
