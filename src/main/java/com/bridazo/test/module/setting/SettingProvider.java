/*
 * Reads the temperature alert and smart locker switches from SettingsHelper's store, passing true
 * with each key.
 */
package com.bridazo.test.module.setting;

import android.content.Context;

/**
 * Its keys share one store with SettingsHelper, so these names must not clash with the keys used
 * there.
 */
public final class SettingProvider {
    public static final String PREF_KEY_TEMPERATURE_ALERT = "PREF_KEY_TEMPERATURE_ALERT";
    public static final String PREF_KEY_SMART_LOCKER = "PREF_KEY_SMART_LOCKER";

    public static boolean isTemperatureAlertEnabled(Context context) {
        return SettingsHelper.preferences().a(PREF_KEY_TEMPERATURE_ALERT, true);
    }

    public static boolean isSmartLockerEnabled(Context context) {
        return SettingsHelper.preferences().a(PREF_KEY_SMART_LOCKER, true);
    }
}
