/*
 * Static helpers for the cooldown test and for converting Celsius to Fahrenheit.
 */
package com.bridazo.test.module.cpucooler;

public final class CpuCoolerManager {
    private static final CpuCoolerManager INSTANCE = new CpuCoolerManager();

    public static CpuCoolerManager getInstance() {
        return INSTANCE;
    }

    /** The last cooling is less than 30 minutes old. */
    public static boolean isCooledDown() {
        // With no recorded cool time (0), the difference is the whole current time, so the result
        // is false.
        return System.currentTimeMillis() - CpuContentProvider.getLastCoolTime() < 30 * 60 * 1000L;
    }

    public static float toFahrenheit(int celsius) {
        // Float division: 30 gives 270 / 5f = 54.0, plus 32 is 86.0.
        return celsius * 9 / 5f + 32;
    }
}
