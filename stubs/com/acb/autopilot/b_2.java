/*
 * Stand-in for the remote experiment service (outside code that no registry serves): logs the session start.
 */
package com.acb.autopilot;

import android.util.Log;

public final class b_2 {
    public static void a() {
        Log.i("Autopilot", "session started");
    }
}
