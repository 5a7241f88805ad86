/*
 * Stand-in for the ad library's analytics (outside code that no registry serves): writes events to the log.
 */
package net.appcloudbox.common.analytics;

import android.util.Log;

import java.util.Arrays;

public final class a_2 {
    public static void a(String event, String... keyValues) {
        Log.i("AdAnalytics", event + " " + Arrays.toString(keyValues));
    }
}
