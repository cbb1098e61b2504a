// Replacement for the patient framework's SysApplication: the one running Application (the app's own
// Application class extends it), and the list of open activities that exit() closes.
package com.android.sys.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class SysApplication extends Application {
    public static SysApplication mInstanc;
    private static final List<Activity> activities = new ArrayList<>();

    public SysApplication() {
        mInstanc = this;
    }

    public static SysApplication getInstance() {
        return mInstanc;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
            public void onActivityDestroyed(Activity a) { activities.remove(a); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        });
    }

    /** Closes every open activity. */
    public static void exit() {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
    }
}
