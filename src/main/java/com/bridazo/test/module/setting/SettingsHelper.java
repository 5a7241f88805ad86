/*
 * Gives access to the optimizer_settings store and reads the charging animation and Celsius
 * switches from it, passing true with each key.
 */
package com.bridazo.test.module.setting;

import android.content.Context;

import com.ihs.commons.f.i;

/** The app's settings, all in one preferences file. */
public final class SettingsHelper {
    public static final String PREF_KEY_CHARGING_ANIMATION = "PREF_KEY_CHARGING_ANIMATION";
    public static final String PREF_KEY_CELSIUS = "PREF_KEY_CELSIUS";

    /**
     * Calls i.a again on each use; SettingProvider and ScreenWakeSettings also go through it, so
     * all their keys share this one store.
     */
    public static i preferences() {
        return i.a(com.ihs.app.framework.a_2.a(), "optimizer_settings");
    }

    public static boolean isChargingAnimationEnabled(Context context) {
        return preferences().a(PREF_KEY_CHARGING_ANIMATION, true);
    }

    public static boolean isCelsius(Context context) {
        return preferences().a(PREF_KEY_CELSIUS, true);
    }
}
