package com.tortalix.pregnancyandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.HospitalActivity;
import com.tortalix.pregnancyandroid.activity.HospitalDqSelActivity;
import com.tortalix.pregnancyandroid.activity.HospitalSelActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.activity.SelectStateActivity;
import com.tortalix.pregnancyandroid.util.HTTPGetTool;
import com.tortalix.pregnancyandroid.util.URLUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;

import server.ReplacementServer;

/**
 * Base of every test: the steps tests share (log in, walk screens, tap, read), and an end that lets the app's
 * background work finish and closes the screens the test started, so nothing of it reaches the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final ReplacementServer SERVER = ReplacementServer.start();
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @After
    public void settle() throws Exception {
        SERVER.down = false;
        quiet();
        for (ActivityController<?> c : STARTED) {
            try {
                c.close();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        STARTED.clear();
        quiet();
        // A tap on a view that is not on screen (a list row the test made) leaves ButterKnife's taps off until
        // that view is shown; the next test starts with them on, as a new start of the app does.
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
    }

    /**
     * Runs the main looper until no background work of the app is left, seen twice in a row (10 s at most): a pool hands
     * a task to an idle thread of its own unseen for a moment.
     */
    protected static void quiet() throws Exception {
        for (int i = 0, calm = 0; i < 400 && calm < 2; i++) {
            calm = quietNow() ? calm + 1 : 0;
            Thread.sleep(25);
        }
    }

    /**
     * Runs the main looper; true when it has nothing due and no AsyncTask or pool task is at work. An AsyncTask is
     * at work from the moment it leaves the serial queue (mActive) until it has posted its result. Pool tasks that
     * end in Looper.loop() (TiecardActivity's) keep their thread for good: one of the pool's threads waiting for its
     * next message is idle.
     */
    private static boolean quietNow() throws Exception {
        idle();
        Field tasks = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField("mTasks");
        Field active = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField("mActive");
        tasks.setAccessible(true);
        active.setAccessible(true);
        ThreadPoolExecutor async = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int busy = ((Collection<?>) tasks.get(AsyncTask.SERIAL_EXECUTOR)).size() + (active.get(AsyncTask.SERIAL_EXECUTOR) == null ? 0 : 1)
                + async.getActiveCount() + async.getQueue().size();
        for (Class<?> cls : new Class<?>[]{com.tortalix.pregnancyandroid.util.ThreadPoolUtils.class, com.selrozo.fm.api.util.ThreadPoolUtils.class}) {
            Field service = cls.getDeclaredField("service");
            service.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) service.get(null);
            String name = pool.getThreadFactory().newThread(null).getName();
            busy += pool.getActiveCount() + pool.getQueue().size() - looping(name.substring(0, name.lastIndexOf('-') + 1));
        }
        return busy <= 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The threads named from the prefix that wait for their looper's next message. */
    private static int looping(String prefix) {
        int n = 0;
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement f : t.getValue()) {
                n += t.getKey().getName().startsWith(prefix) && f.toString().startsWith("android.os.MessageQueue.next(") ? 1 : 0;
            }
        }
        return n;
    }

    /** Lets background work and the main looper run until the condition holds. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!condition.call()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** yyyy-MM-dd, days from today. */
    protected static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The user, stored as LoginActivity stores it. */
    protected static JSONObject login(JSONObject user) {
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("user", user.toJSONString()).commit();
        return user;
    }

    /** The gravida on the server (a new row, or put into the row of her id) and logged in. */
    protected static JSONObject login(String json) {
        JSONObject user = JSON.parseObject(json);
        JSONObject row = SERVER.find("gravida", "id", user.get("id"));
        if (row == null) {
            SERVER.insert("gravida", user);
        } else {
            row.putAll(user);
        }
        return login(user);
    }

    /** Logs in as a user does: the state selection's login link, LoginActivity, then the main screen it opens. */
    protected static MainActivity logInThroughLoginScreen(String mobile, String password) throws Exception {
        SelectStateActivity select = start(SelectStateActivity.class, new Intent().putExtra("backEnabled", false));
        click(select, R.id.tv_show3);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        until(login::isFinishing);
        return next(MainActivity.class);
    }

    /** A new user registered by the server's own route with password 123456; her mobile. */
    protected static String register(String gravidaJson) {
        String mobile = String.valueOf(13700000000L + SERVER.table("account").size());
        register(mobile, "123456", gravidaJson);
        return mobile;
    }

    /** Registers a user by the server's own route (the code it sends, then registEx) with the gravida given, e.g. a kept state. */
    protected static void register(String mobile, String password, String gravidaJson) {
        HTTPGetTool.getTool().post(URLUtils.URL_SEND_VERIFICATION_CODE, Arrays.<NameValuePair>asList(new BasicNameValuePair("mobileNo", mobile)));
        String code = SERVER.where("smsCode", "mobile", mobile, "purpose", "regist").get(0).getString("code");
        HTTPGetTool.getTool().post(URLUtils.URL_REGISTER_EX, Arrays.<NameValuePair>asList(new BasicNameValuePair("mobile", mobile),
                new BasicNameValuePair("password", password), new BasicNameValuePair("verificationCode", code),
                new BasicNameValuePair("gravidaJson", gravidaJson)));
    }

    /** On the hospital screen: the province at that row, its first city, that city's first hospital, saved; the screen ends. */
    protected static void chooseHospital(HospitalActivity hospital, int province) throws Exception {
        click(hospital.findViewById(R.id.hospitalselect_dq));
        HospitalDqSelActivity dq = next(HospitalDqSelActivity.class);
        ListView provinces = dq.findViewById(R.id.hostitaldqselect_main_list), cities = dq.findViewById(R.id.hostitaldqselect_sub_list);
        until(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > province);
        provinces.performItemClick(null, province, 0);
        until(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 1);
        cities.performItemClick(null, 0, 0);
        shadowOf(hospital).receiveResult(dq.getIntent(), shadowOf(dq).getResultCode(), shadowOf(dq).getResultIntent());
        click(hospital.findViewById(R.id.hospitalselect_yy));
        HospitalSelActivity sel = next(HospitalSelActivity.class);
        ListView lv = sel.findViewById(R.id.hostitalsel_list);
        until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        lv.performItemClick(null, 0, 0);
        shadowOf(hospital).receiveResult(sel.getIntent(), shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        click(hospital.findViewById(R.id.hospitalselect_qd_btn));
        until(hospital::isFinishing);
    }

    /** Starts the screen as Android would (intent null: its manifest entry); the test's end destroys it. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return tracked(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    /** The screen of the controller, which the test's end destroys. */
    protected static <T extends Activity> ActivityController<T> tracked(ActivityController<T> c) {
        STARTED.add(c);
        return c;
    }

    /** The intent the app started last, after background work, checked against the expected screen. */
    protected static Intent started(Class<?> expected) throws Exception {
        Intent[] intent = new Intent[1];
        until(() -> intent[0] != null || (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** Starts the screen the previous one started. */
    protected static <T extends Activity> T next(Class<T> expected) throws Exception {
        return start(expected, started(expected));
    }

    /** The screen comes back to the front. */
    protected static void resume(Activity a) {
        for (ActivityController<?> c : STARTED) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, with the main looper run before and after (ButterKnife takes the next tap only after that). */
    protected static void click(View v) {
        idle();
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        idle();
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits for the toast, after background work. */
    protected static void toast(String expected) throws Exception {
        try {
            until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    /** A step of a test. */
    protected interface Step {
        void run() throws Exception;
    }

    /** With the server down, the step ends in the toast. */
    protected static void down(Step step, String toast) throws Exception {
        SERVER.down = true;
        try {
            step.run();
            toast(toast);
        } finally {
            SERVER.down = false;
        }
    }

    /** The FM server's answer to the call: its data, or the error. */
    protected static String fm(Consumer<com.selrozo.fm.api.Callback> call) throws Exception {
        String[] reply = new String[1];
        call.accept(new com.selrozo.fm.api.Callback() {
            @Override
            public void onSuccess(String data) {
                reply[0] = data;
            }

            @Override
            public void onError(String message) {
                reply[0] = message;
            }
        });
        until(() -> reply[0] != null);
        return reply[0];
    }

    /** The message of the alert dialog shown last, or null. */
    protected static String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Waits for an alert dialog, presses its OK and returns its message. */
    protected static String ok() throws Exception {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        String message = dialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return message;
    }

    /** Waits for a shown dialog with the message and presses its OK button. */
    protected static void dialogOk(String message) throws Exception {
        AlertDialog[] found = new AlertDialog[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        found[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Taps the view showing the text in the latest shown dialog that has one (action sheets, edit dialogs; not a progress
     * dialog that an answer opened over it), typing first when input is given.
     */
    protected static void tap(String text, String input) {
        View root = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            root = d.isShowing() && find(d.getWindow().getDecorView(), TextView.class, text) != null ? d.getWindow().getDecorView() : root;
        }
        if (input != null) {
            ((TextView) find(root, EditText.class, null)).setText(input);
        }
        find(root, TextView.class, text).performClick();
        idle();
    }

    /** The first view of the class under v, showing the text unless it is null. */
    protected static View find(View v, Class<?> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A list's own adapter, its headers and footers aside. */
    protected static ListAdapter adapter(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The rows of a list's own adapter; -1 before it has one. */
    protected static int rows(ListView lv) {
        return adapter(lv) == null ? -1 : adapter(lv).getCount();
    }

    /** The view of row i of a list's own adapter. */
    protected static View row(ListView lv, int i) {
        return adapter(lv).getView(i, null, lv);
    }
}
