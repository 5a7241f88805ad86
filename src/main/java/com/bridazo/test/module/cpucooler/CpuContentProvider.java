package com.bridazo.test.module.cpucooler;

import com.ihs.commons.f.i;

/** When the CPU cooler last ran. */
public final class CpuContentProvider {
    private static i preferences() {
        return i.a(com.ihs.app.framework.a_2.a(), "optimizer_cpu_cooler");
    }

    /** 0 if the cooler never ran. */
    public static long getLastCoolTime() {
        return preferences().a("PREF_KEY_LAST_COOL_TIME", 0L);
    }

    public static void setLastCoolTime(long time) {
        preferences().c("PREF_KEY_LAST_COOL_TIME", time);
    }
}
