/*
 * Stand-in for the memory cleaner (outside code that no registry serves), over ActivityManager.killBackgroundProcesses.
 */
package com.ihs.device.clean.memory.a_2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ihs.device.clean.memory.HSAppMemory;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    /** Failure code given to a_3.a(int, String) when the system refuses to kill. */
    public static final int ERROR_SECURITY = 1;

    private static c_2 instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private c_2() {
    }

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** Kills the apps' background processes; the callbacks run on the main thread. */
    public void a(List<HSAppMemory> apps, final a_3 callback) {
        ActivityManager manager = (ActivityManager) com.ihs.app.framework.a_2.a()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(before);
        final List<HSAppMemory> cleaned = new ArrayList<>(apps);
        final int total = cleaned.size();
        try {
            for (int i = 0; i < total; i++) {
                final HSAppMemory app = cleaned.get(i);
                manager.killBackgroundProcesses(app.getPackageName());
                final int done = i + 1;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(done, total, app);
                    }
                });
            }
        } catch (final SecurityException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.a(ERROR_SECURITY, e.getMessage());
                }
            });
            return;
        }
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(after);
        final long freed = Math.max(0, after.availMem - before.availMem);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(cleaned, freed);
            }
        });
    }
}
