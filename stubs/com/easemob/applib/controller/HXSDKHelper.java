// Replacement for the chat SDK demo's HXSDKHelper: the one chat helper and its notifier, whose reset() clears
// the app's shown notifications.
package com.easemob.applib.controller;

import android.app.NotificationManager;
import android.content.Context;

import com.android.sys.component.SysApplication;
import com.easemob.chatuidemo.DemoHXSDKHelper;

public class HXSDKHelper {
    private static HXSDKHelper instance;
    private final Notifier notifier = new Notifier();

    public static HXSDKHelper getInstance() {
        if (instance == null) {
            instance = new DemoHXSDKHelper();
        }
        return instance;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public static class Notifier {
        public void reset() {
            NotificationManager nm = (NotificationManager) SysApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.cancelAll();
        }
    }
}
