/*
 * Stand-in for the device's CPU sensor (outside code that no registry serves). No CPU sensor is readable here,
 * so the CPU temperature given is the battery temperature.
 */
package com.ihs.device.common;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class c_2 {
    private static c_2 instance;

    private c_2() {
    }

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** The temperature in °C: the one com.ihs.a.b_2 last read, else the sticky battery intent's, else 0. */
    public float b() {
        float temperature = com.ihs.a.b_2.a().g();
        if (!Float.isNaN(temperature)) {
            return temperature;
        }
        Intent intent = com.ihs.app.framework.a_2.a().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
