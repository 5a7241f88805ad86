/*
 * Stand-in for the analytics service (outside code that no registry serves): writes events to the log.
 */
package com.ihs.app.a;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public final class a_2 {
    public static void a(String event, String... keyValues) {
        Log.i("Analytics", event + " " + Arrays.toString(keyValues));
    }

    public static void b(String event, Map<String, Object> values) {
        Log.i("Analytics", event + " " + values);
    }
}
