/*
 * On the first getInstance call, adds five card factories to the recommend rule manager's holder
 * in the order Memory, Cpu, Battery, ImportantNotification, Ad, which the holder keeps as their
 * priority. Each check answers its listener with whether its card has something to show. These
 * checks cover memory use, temperature with a cooldown, an app usage query, the listed
 * notifications, and the ad switch. Later calls return the same object without adding the
 * factories again.
 */
package com.bridazo.test.core;

import android.content.Context;
import android.os.Bundle;

import com.antivirus.phonebooster.security.R;
import com.bridazo.test.content.AsynchronousContentFactoryHolder;
import com.bridazo.test.content.ContentFactory;
import com.bridazo.test.module.cpucooler.CpuCoolerManager;
import com.bridazo.test.module.notificationorganizer.NotificationListeningProvider;
import com.bridazo.test.module.smartlocker.locker.LockerAdUtils;
import com.bridazo.test.module.smartlocker.locker.screen.AccelerateActivity;
import com.bridazo.test.module.smartlocker.locker.screen.BatteryDoctorActivity;
import com.bridazo.test.module.smartlocker.locker.screen.CPUCoolerActivity;
import com.bridazo.test.module.smartlocker.recommendrule.RecommendRuleManager;
import com.bridazo.test.util.AppListUtils;
import com.bridazo.test.utils.MemoryUtils;
import com.bridazo.test.utils.NotificationAccessUtils;
import com.ihs.device.common.HSAppUsageInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppInitializer {
    private static AppInitializer instance;

    private AppInitializer() {
    }

    /** The first call registers the lock screen card factories, in priority order. */
    public static synchronized AppInitializer getInstance() {
        // synchronized keeps two concurrent first calls from registering the factories twice.
        if (instance == null) {
            instance = new AppInitializer();
            // Registration runs inside the lock, so a second caller waits until all five factories
            // are added.
            instance.registerContentFactories();
        }
        return instance;
    }

    private void registerContentFactories() {
        // Captured once; only the notification check uses it.
        final Context context = com.ihs.app.framework.a_2.a();
        AsynchronousContentFactoryHolder holder = RecommendRuleManager.getInstance().contentFactoryHolder;

        holder.addContentFactory(new ContentFactory("Memory", R.string.card_memory_text, R.string.card_memory_action,
                AccelerateActivity.class) {
            @Override
            public void check(AsynchronousContentFactoryHolder.OnCheckListener listener) {
                // Used percent is 100 minus the truncated free share: 1.5 GB free of 4 GB gives
                // 37.5, cast to 37, so 63, which fails a threshold of 75.
                int usedPercent = 100 - (int) (MemoryUtils.getAvailableMemory() * 100f / MemoryUtils.getTotalMemory());
                listener.onChecked(usedPercent >= com.ihs.commons.config.a_2.a(75,
                        "Application", "Modules", "SmartLock", "SmartLockMemory", "MemoryPercent"));
            }
        });

        holder.addContentFactory(new ContentFactory("Cpu", R.string.card_cpu_text, R.string.card_cpu_action,
                CPUCoolerActivity.class) {
            @Override
            public void check(AsynchronousContentFactoryHolder.OnCheckListener listener) {
                // The int cast drops fractional degrees before the comparison.
                int temperature = (int) com.ihs.device.common.c_2.a().b();
                // The card also needs the cooler not to have run in the last 30 minutes.
                listener.onChecked(temperature >= com.ihs.commons.config.a_2.a(60,
                        "Application", "Modules", "SmartLock", "SmartLockCPU", "TemperatureC")
                        && !CpuCoolerManager.isCooledDown());
            }
        });

        holder.addContentFactory(new ContentFactory("Battery", R.string.card_battery_text, R.string.card_battery_action,
                BatteryDoctorActivity.class) {
            @Override
            public void check(final AsynchronousContentFactoryHolder.OnCheckListener listener) {
                // Both calls go through b_2.a(); the excluded apps are passed before the callback
                // that waits for the answer.
                com.ihs.device.monitor.usage.a_2.b_2.a().a(AppListUtils.getExcludedApps(false));
                com.ihs.device.monitor.usage.a_2.b_2.a().a(new com.ihs.device.monitor.usage.a_2.a_3() {
                    @Override
                    public void a() {
                        // This answer may come on another thread; the holder's check posts it back
                        // to the main thread.
                        listener.onChecked(false);
                    }

                    @Override
                    public void a(List<HSAppUsageInfo> list) {
                        // A null or empty list answers false.
                        listener.onChecked(list != null && !list.isEmpty());
                    }
                });
            }
        });

        holder.addContentFactory(new ContentFactory("ImportantNotification", R.string.card_notification_text,
                R.string.card_notification_action, null) {
            @Override
            public void check(AsynchronousContentFactoryHolder.OnCheckListener listener) {
                // Without notification access no query is made.
                if (!NotificationAccessUtils.isEnabled(context)) {
                    listener.onChecked(false);
                    return;
                }
                // The arguments name NotificationListeningProvider's URI and the method it
                // answers.
                Bundle bundle = com.ihs.commons.f.c_2.a(NotificationListeningProvider.getUri(), "METHOD_GET_NOTIFICATIONS", "", null);
                // A null bundle or a missing list counts as no content.
                ArrayList<?> notifications = bundle == null ? null : bundle.getParcelableArrayList("EXTRA_KEY_NOTIFICATIONS");
                listener.onChecked(notifications != null && !notifications.isEmpty());
            }
        });

        // Zero text and action ids and no screen; this card passes only when
        // LockerAdUtils.isAdEnabled returns true.
        holder.addContentFactory(new ContentFactory("Ad", 0, 0, null) {
            @Override
            public void check(AsynchronousContentFactoryHolder.OnCheckListener listener) {
                listener.onChecked(LockerAdUtils.isAdEnabled());
            }
        });
    }
}
