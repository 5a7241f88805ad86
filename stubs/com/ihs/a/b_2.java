/*
 * Stand-in for the battery manager (outside code that no registry serves), over the sticky ACTION_BATTERY_CHANGED.
 * Listens while started (starts are counted); listeners are called on the main thread from the receiver.
 */
package com.ihs.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    /** Battery state: the constants stand for BatteryManager.EXTRA_STATUS 0...5 (b unknown, c charging, f full). */
    public enum b_3 { a, b, c, d, e, f }

    public interface c_2 {
        /** The temperature (°C) changed. */
        void a(float preTemperature, float temperature);

        /** The charger was plugged in or out; gives the level. */
        void a(int level);

        /** The level (percent) changed. */
        void a(int preLevel, int level);
    }

    private static b_2 instance;

    /** Battery level in percent. */
    public int a;
    private boolean plugged;
    private b_3 state = b_3.b;
    private float temperature = Float.NaN;
    private boolean read;
    private int starts;
    private final List<c_2> listeners = new ArrayList<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                update(intent);
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                updatePlugged(true);
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                updatePlugged(false);
            }
        }
    };

    private b_2() {
    }

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** True while the charger is plugged in. */
    public boolean e() {
        return plugged;
    }

    public b_3 f() {
        return state;
    }

    /** The battery temperature (°C) last read, NaN while nothing has been read yet. */
    public float g() {
        return temperature;
    }

    public void a(c_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void b(c_2 listener) {
        listeners.remove(listener);
    }

    /** Starts listening; the first start registers the receiver and reads the sticky value at once. */
    public void b() {
        if (starts++ > 0) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        Intent sticky = com.ihs.app.framework.a_2.a().registerReceiver(receiver, filter);
        if (sticky != null) {
            update(sticky);
        }
    }

    /** Stops listening; the last stop unregisters the receiver. */
    public void c() {
        if (starts == 0 || --starts > 0) {
            return;
        }
        com.ihs.app.framework.a_2.a().unregisterReceiver(receiver);
    }

    /** Takes the values of a battery intent; a missing extra keeps its value. Fires only on changes between reads. */
    private void update(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int newLevel = intent.hasExtra(BatteryManager.EXTRA_LEVEL) && scale > 0
                ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : a;
        boolean newPlugged = intent.hasExtra(BatteryManager.EXTRA_PLUGGED)
                ? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0 : plugged;
        float newTemperature = intent.hasExtra(BatteryManager.EXTRA_TEMPERATURE)
                ? intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f : temperature;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        if (status >= 0 && status < b_3.values().length) {
            state = b_3.values()[status];
        }

        int preLevel = a;
        boolean prePlugged = plugged;
        float preTemperature = temperature;
        boolean hadRead = read;
        a = newLevel;
        plugged = newPlugged;
        temperature = newTemperature;
        read = true;
        if (!hadRead) {
            return;
        }
        List<c_2> copy = new ArrayList<>(listeners);
        if (!Float.isNaN(preTemperature) && preTemperature != newTemperature) {
            for (c_2 listener : copy) {
                listener.a(preTemperature, newTemperature);
            }
        }
        if (prePlugged != newPlugged) {
            for (c_2 listener : copy) {
                listener.a(newLevel);
            }
        }
        if (preLevel != newLevel) {
            for (c_2 listener : copy) {
                listener.a(preLevel, newLevel);
            }
        }
    }

    /** ACTION_POWER_CONNECTED / DISCONNECTED announce a change themselves, so they fire even before a read. */
    private void updatePlugged(boolean newPlugged) {
        if (plugged == newPlugged) {
            return;
        }
        plugged = newPlugged;
        for (c_2 listener : new ArrayList<>(listeners)) {
            listener.a(a);
        }
    }
}
