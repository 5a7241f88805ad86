/*
 * Stand-in for the framework's named preferences (outside code that no registry serves), over SharedPreferences.
 */
package com.ihs.commons.f;

import android.content.Context;
import android.content.SharedPreferences;

public final class i {
    private final SharedPreferences preferences;

    private i(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static i a(Context context, String name) {
        return new i(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public long a(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public int a(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean a(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void c(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void c(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void c(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
