/*
 * Stand-in for the app usage monitor (outside code that no registry serves), over UsageStatsManager.
 */
package com.ihs.device.monitor.usage.a_2;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ihs.device.common.HSAppUsageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class b_2 {
    private static b_2 instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> ignored = Collections.emptyList();

    private b_2() {
    }

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Sets the packages that scans leave out. */
    public void a(List<String> ignored) {
        this.ignored = ignored == null ? Collections.<String>emptyList() : new ArrayList<>(ignored);
    }

    /** Scans the last 24 hours; the callback runs on the main thread. */
    public void a(final a_3 callback) {
        Context context = com.ihs.app.framework.a_2.a();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long end = System.currentTimeMillis();
        Map<String, UsageStats> stats = manager == null ? null
                : manager.queryAndAggregateUsageStats(end - 24 * 60 * 60 * 1000L, end);
        final List<HSAppUsageInfo> apps = new ArrayList<>();
        if (stats != null) {
            for (UsageStats usage : stats.values()) {
                long time = usage.getTotalTimeInForeground();
                if (time > 0 && !ignored.contains(usage.getPackageName())) {
                    apps.add(new HSAppUsageInfo(usage.getPackageName(), time / 60000));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (apps.isEmpty()) {
                    callback.a();
                } else {
                    callback.a(apps);
                }
            }
        });
    }
}
