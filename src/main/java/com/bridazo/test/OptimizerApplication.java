/*
 * Stores the application in a static field at creation, records the starting locale and creates
 * the battery monitor. It then has the monitor update at every unlock through a receiver
 * registered here.
 */
package com.bridazo.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bridazo.test.module.batterymonitor.BatteryMonitor;

import java.util.Locale;

public class OptimizerApplication extends com.ihs.app.framework.a_2 {
    private static OptimizerApplication instance;
    public Locale locale;

    public static OptimizerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        // Read once, so later configuration changes do not update this field.
        locale = getResources().getConfiguration().locale;
        BatteryMonitor.getInstance();
        // At each unlock the monitor starts the lock screen controller once and tries the user-present contents.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BatteryMonitor.getInstance().update();
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }
}
