/*
 * Shows one high-importance reminder notification per alarm broadcast, creating its channel first
 * on newer Android versions.
 */
package com.tortalix.pregnancyandroid.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tortalix.pregnancyandroid.activity.InspectPlanActivity;

/**
 * The prenatal check reminder set by InspectPlanActivity for each item's alert date: a notification
 * that opens the check plan.
 */
public class CallAlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "inspect";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating the same id again does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "产检提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all alarms; API 31+
        // requires a mutability flag, and NEW_TASK is needed when launching from a receiver
        // context.
        PendingIntent pi = PendingIntent.getActivity(context, 0,
                new Intent(context, InspectPlanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A fixed id from the channel name makes each alarm replace the shown reminder instead of
        // stacking; the incoming intent is never read.
        nm.notify(CHANNEL.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle("产检提醒")
                .setContentText("您有一项产检计划快到时间了，请按时产检")
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build());
    }
}
