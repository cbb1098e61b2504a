package com.tortalix.pregnancyandroid.util;

import android.content.Context;

public class DeviceHelp {
    private final Context ctx;

    public DeviceHelp(Context ctx) {
        this.ctx = ctx;
    }

    /** The app's version name, or "" when it cannot be read. */
    public String getPackageVersion() {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
