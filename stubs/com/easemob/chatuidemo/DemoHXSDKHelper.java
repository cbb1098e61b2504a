// Replacement for the chat SDK demo's DemoHXSDKHelper: keeps the stack of started activities.
package com.easemob.chatuidemo;

import android.app.Activity;

import com.easemob.applib.controller.HXSDKHelper;

import java.util.ArrayList;
import java.util.List;

public class DemoHXSDKHelper extends HXSDKHelper {
    private final List<Activity> activityList = new ArrayList<>();

    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }
}
