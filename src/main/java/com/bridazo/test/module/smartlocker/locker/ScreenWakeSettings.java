/*
 * Reads and writes the screen wake switch, and reads its start and end times, through
 * SettingsHelper's store.
 */
package com.bridazo.test.module.smartlocker.locker;

import com.bridazo.test.module.setting.SettingsHelper;

/**
 * Whether a new notification wakes the screen, and in which hours. Off by default; the period
 * defaults to 8:00 to 22:00.
 */
public final class ScreenWakeSettings {
    public static final String PREF_KEY_SCREEN_WAKE_ENABLED = "PREF_KEY_SCREEN_WAKE_ENABLED";

    /**
     * A plain holder of the period's bounds; its initial values are what getWakePeriod passes with
     * each key.
     */
    public static final class WakePeriod {
        public int startHour = 8;
        public int startMinute;
        public int endHour = 22;
        public int endMinute;
    }

    public static boolean isEnabled() {
        return SettingsHelper.preferences().a(PREF_KEY_SCREEN_WAKE_ENABLED, false);
    }

    public static void setEnabled(boolean enabled) {
        SettingsHelper.preferences().c(PREF_KEY_SCREEN_WAKE_ENABLED, enabled);
    }

    /**
     * A new object on each call, so changing it writes nothing back.
     */
    public static WakePeriod getWakePeriod() {
        WakePeriod period = new WakePeriod();
        // Each read passes the field's initial value along with its key: 8 and 0 for the start, 22
        // and 0 for the end.
        period.startHour = SettingsHelper.preferences().a("PREF_KEY_SCREEN_WAKE_START_HOUR", period.startHour);
        period.startMinute = SettingsHelper.preferences().a("PREF_KEY_SCREEN_WAKE_START_MINUTE", period.startMinute);
        period.endHour = SettingsHelper.preferences().a("PREF_KEY_SCREEN_WAKE_END_HOUR", period.endHour);
        period.endMinute = SettingsHelper.preferences().a("PREF_KEY_SCREEN_WAKE_END_MINUTE", period.endMinute);
        return period;
    }
}
