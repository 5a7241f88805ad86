package com.bridazo.test.module.batterymonitor;

import android.content.Context;
import android.content.Intent;

import com.bridazo.test.module.smartlocker.locker.screen.AccelerateActivity;
import com.bridazo.test.utils.MemoryUtils;
import com.ihs.commons.f.i;

/** Opens the memory boost at unlock when memory use is high. */
public final class UserPresentContent {
    /** Starts the boost when used memory is at or above the configured percent and it last showed over 6 hours ago. */
    public boolean tryShow() {
        Context context = com.ihs.app.framework.a_2.a();
        i prefs = i.a(context, "optimizer_battery_monitor");
        int usedPercent = 100 - (int) (MemoryUtils.getAvailableMemory() * 100.0F / MemoryUtils.getTotalMemory());
        if (usedPercent < com.ihs.commons.config.a_2.a(75, "Application", "Placements", "UserPresent", "MemoryPercent")
                || System.currentTimeMillis() - prefs.a("PREF_KEY_USER_PRESENT_LAST_SHOW_TIME", 0L) <= 6 * 3600000L) {
            return false;
        }
        prefs.c("PREF_KEY_USER_PRESENT_LAST_SHOW_TIME", System.currentTimeMillis());
        context.startActivity(new Intent(context, AccelerateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
