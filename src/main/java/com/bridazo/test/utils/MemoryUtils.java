/*
 * Reads ActivityManager memory figures in bytes. Each getter queries a fresh MemoryInfo, so
 * available and total memory come from separate snapshots.
 */
package com.bridazo.test.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {
    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) com.ihs.app.framework.a_2.a().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getAvailableMemory() {
        return memoryInfo().availMem;
    }

    public static long getTotalMemory() {
        return memoryInfo().totalMem;
    }
}
