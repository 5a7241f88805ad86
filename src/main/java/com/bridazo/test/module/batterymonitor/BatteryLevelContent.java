/*
 * tryShow passes two gates and then records the show time before building the notification, so
 * even a failure after that point starts a new 6 hour wait. On Android O and later the
 * notification needs a channel, which is made with high importance on each show. Older versions
 * use the builder without a channel.
 */
package com.bridazo.test.module.batterymonitor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.module.batterysaver.BatteryFastBoostActivity;
import com.ihs.commons.f.i;

/** A low-battery notification that opens the battery fast boost screen. */
public final class BatteryLevelContent {
    /**
     * A fixed id, so a later show replaces the earlier notification rather than adding a second
     * one.
     */
    static final int NOTIFICATION_ID = 665255;

    /** Posts the notification when the level is at or below the configured percent and it last showed over 6 hours ago. */
    public boolean tryShow() {
        Context context = com.ihs.app.framework.a_2.a();
        i prefs = i.a(context, "optimizer_battery_monitor");
        // A gap of at most 21,600,000 ms (6 hours) returns false; if prefs.a gives 0, the gap is
        // the whole current time and this test passes.
        if (com.ihs.a.b_2.a().a > com.ihs.commons.config.a_2.a(20, "Application", "Placements", "BatteryLevel", "Percent")
                || System.currentTimeMillis() - prefs.a("PREF_KEY_BATTERY_LEVEL_LAST_SHOW_TIME", 0L) <= 6 * 3600000L) {
            return false;
        }
        // Saved before posting, so the wait starts even if posting fails.
        prefs.c("PREF_KEY_BATTERY_LEVEL_LAST_SHOW_TIME", System.currentTimeMillis());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail, so repeating it on each
            // show is allowed.
            manager.createNotificationChannel(new NotificationChannel("battery_level",
                    context.getString(R.string.battery_level_title), NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, "battery_level");
        } else {
            builder = new Notification.Builder(context);
        }
        // NEW_TASK is needed because the start comes from a non-activity context.
        Intent intent = new Intent(context, BatteryFastBoostActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_KEY_TYPE_FROM", "BatteryLevel");
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent.
        manager.notify(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.ql)
                .setContentTitle(context.getString(R.string.battery_level_title))
                .setContentText(context.getString(R.string.battery_level_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        return true;
    }
}
