package com.bridazo.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.module.batterymonitor.BatteryMonitor;
import com.bridazo.test.module.smartlocker.locker.SmartLockerController;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The host's part for tests: a fresh process start, and the device state the jobs read. */
public final class Host {
    /**
     * Robolectric makes a new application for each test but keeps static fields, which a real process would not:
     * clears the app's process-wide singletons and starts the battery monitor as OptimizerApplication does. Registers
     * the alert sound's media info, without which Robolectric's MediaPlayer.create gives null.
     */
    public static Context freshStart() throws Exception {
        for (String name : new String[]{"com.ihs.a.b_2", "com.bridazo.test.core.AppInitializer",
                "com.bridazo.test.module.smartlocker.recommendrule.RecommendRuleManager"}) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field started = com.ihs.app.framework.c_2.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(null, 0);
        SmartLockerController.setStatus(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.a), new ShadowMediaPlayer.MediaInfo(300, 0));
        BatteryMonitor.instance = null;
        BatteryMonitor.getInstance();
        return RuntimeEnvironment.getApplication();
    }

    /** The sticky battery broadcast at a level and temperature (°C), plugged in or not. */
    public static void battery(int level, int celsius, boolean plugged) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, celsius * 10)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle();
    }

    /** Memory with the given megabytes free of 4000. */
    public static void freeMemory(long megabytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4000L << 20;
        info.availMem = megabytes << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(info);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
