package com.bridazo.test.module.smartlocker.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.bridazo.test.module.setting.SettingProvider;
import com.bridazo.test.module.smartlocker.locker.screen.SmartLockerActivity;

/**
 * Starts the lock screen when the charger is plugged in (start type 1) and at screen-off (0 while charging, 2 not),
 * while the smart locker setting is on and the status is 1.
 */
public final class SmartLockerController {
    private static int status;

    public boolean started;
    public long lastStartTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The battery has stayed full for the time update() waits: the lock screen no longer shows. */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            setStatus(0);
        }
    };
    public final com.ihs.a.b_2.c_2 batteryListener = new com.ihs.a.b_2.c_2() {
        @Override
        public void a(float preTemperature, float temperature) {
        }

        @Override
        public void a(int level) {
            if (com.ihs.a.b_2.a().e()) {
                setStatus(1);
                handler.removeCallbacks(timeoutRunnable);
                startLocker(1);
            }
        }

        @Override
        public void a(int preLevel, int level) {
        }
    };

    public SmartLockerController() {
        com.ihs.app.framework.a_2.a().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startLocker(com.ihs.a.b_2.a().e() ? 0 : 2);
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /** 1: the lock screen shows; 0: it doesn't. */
    public static void setStatus(int value) {
        status = value;
    }

    private void startLocker(int startType) {
        Context context = com.ihs.app.framework.a_2.a();
        if (status == 1 && SettingProvider.isSmartLockerEnabled(context)) {
            context.startActivity(new Intent(context, SmartLockerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("EXTRA_START_TYPE", startType)
                    .putExtra("EXTRA_INT_BATTERY_LEVEL_PERCENT", com.ihs.a.b_2.a().a));
        }
    }
}
