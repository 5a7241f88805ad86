/*
 * Watches callbacks from com.ihs.a.b_2 and reacts to two of them. A temperature reading at or
 * above a configured threshold raises an alert, wakes the screen and plays a sound, throttled by a
 * timestamp kept in preferences. A change in the other two-int callback shows the first
 * battery-level content that agrees to show. getInstance lazily creates the instance, whose
 * constructor registers the listener, calls b() and builds a SmartLockerController. update()
 * starts that controller once and then tries user-present contents in order until one shows.
 */
package com.bridazo.test.module.batterymonitor;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.antivirus.phonebooster.security.R;
import com.ihs.commons.f.i;
import com.bridazo.test.module.setting.SettingProvider;
import com.bridazo.test.module.smartlocker.locker.SmartLockerController;
import com.bridazo.test.module.userpresent.UserPresentPlacementProvider;
import com.bridazo.test.util.AlertUtils;

import java.util.Iterator;

public final class BatteryMonitor {
    public static BatteryMonitor instance;
    SmartLockerController smartLockerController;

    public BatteryMonitor() {
        com.ihs.a.b_2.a().a(new com.ihs.a.b_2.c_2() {
            @Override
            public final void a(float preTemperature, float temperature) {
                // The test is written as not-less-than, so a reading equal to the configured value
                // also alerts, and the temperature alert setting must be on as well.
                if (!(temperature < com.ihs.commons.config.a_2.a(43,
                        new String[]{}))
                        && SettingProvider.isTemperatureAlertEnabled(com.ihs.app.framework.a_2.a())) {
                    // These preferences hold the last alert time, and a missing key reads as 0, so
                    // the first hot reading is not held back by the interval check.
                    i prefs = i.a(com.ihs.app.framework.a_2.a(), "optimizer_battery_monitor");
                    // Notify at most once per configured number of hours
                    if (System.currentTimeMillis() - prefs.a("PREF_KEY_LAST_NOTIFY_HIGH_TEMPERATURE_TIME", 0L)
                            >= com.ihs.commons.config.a_2.a(2,
                            new String[]{})
                            * 3600000L) {
                        // The time is stored before the alert runs, so readings that arrive inside
                        // the interval are skipped. If the config call returns 2, the gap is 2 *
                        // 3600000 = 7,200,000 ms.
                        prefs.c("PREF_KEY_LAST_NOTIFY_HIGH_TEMPERATURE_TIME", System.currentTimeMillis());
                        Context context = com.ihs.app.framework.a_2.a();
                        // The temperature is cast to int for the message, so 44.7 is shown as 44.
                        AlertUtils.show(context.getString(R.string.dq, (int) temperature));
                        // Briefly wake the screen up
                        PowerManager.WakeLock lock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                                        context.getPackageName());
                        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and the immediate
                        // release leaves the normal screen timeout to switch it off again.
                        lock.acquire();
                        lock.release();
                        MediaPlayer player = MediaPlayer.create(context, R.raw.a);
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // Each player frees itself when playback ends, since nothing else
                                // keeps a reference to it.
                                mediaPlayer.release();
                            }
                        });
                        player.start();
                    }
                }
            }

            @Override
            public final void a(int value) {}

            @Override
            public final void a(int oldValue, int newValue) {
                if (!com.ihs.a.b_2.a().e() && UserPresentPlacementProvider.isEnabled() && !com.ihs.app.framework.c_2.f()) {
                    Iterator<BatteryLevelContent> iterator = BatteryLevelContentManager.getInstance().contentProvider
                            .query(BatteryLevelContentManager.placement).contents.iterator();
                    // The empty body is intended, because the work happens in the condition.
                    // Contents are tried in query order, and the loop stops after the first
                    // tryShow that returns true.
                    while (iterator.hasNext() && !iterator.next().tryShow()) {}
                }
            }
        });
        com.ihs.a.b_2.a().b();
        smartLockerController = new SmartLockerController();
    }

    /**
     * Not synchronized; the instance is created on the first call, and that constructor run
     * registers the listener.
     */
    public static BatteryMonitor getInstance() {
        if (instance == null) {
            instance = new BatteryMonitor();
        }
        return instance;
    }

    public final void update() {
        SmartLockerController controller = this.smartLockerController;
        // started is set before the time check, so this block runs at most once per controller.
        // The listener is registered only if at least 1000 ms have passed since lastStartTime.
        if (!controller.started) {
            controller.started = true;
            if (System.currentTimeMillis() - controller.lastStartTime >= 1000) {
                controller.lastStartTime = System.currentTimeMillis();
                com.ihs.a.b_2.a().a(controller.batteryListener);
                if (SettingProvider.isSmartLockerEnabled(com.ihs.app.framework.a_2.a())) {
                    // Status 1 is set only while the smart locker setting is enabled.
                    SmartLockerController.setStatus(1);
                    if (com.ihs.a.b_2.a().f() == com.ihs.a.b_2.b_3.f) {
                        // Removing before posting keeps a single pending timeout; 600000 ms is ten
                        // minutes, counted from this call.
                        controller.handler.removeCallbacks(controller.timeoutRunnable);
                        controller.handler.postDelayed(controller.timeoutRunnable, 600000);
                    }
                }
            }
        }
        // Uses the same first-success order as the battery-level contents, and the return ends
        // update once one content shows.
        if (UserPresentPlacementProvider.isEnabled()) {
            UserPresentContentManager manager = UserPresentContentManager.getInstance();
            Iterator<UserPresentContent> it = manager.contentProvider.query(manager.placement).contents.iterator();
            while (it.hasNext()) {
                if (it.next().tryShow()) {
                    return;
                }
            }
        }
    }
}
