package com.bridazo.test.module.smartlocker.locker;

public final class LockerAdUtils {
    /** Remote config switch, off by default. */
    public static boolean isAdEnabled() {
        return com.ihs.commons.config.a_2.a(0, "Application", "Modules", "SmartLock", "AdEnabled") != 0;
    }
}
