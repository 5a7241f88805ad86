/*
 * Stand-in for the ad library's handler helper (outside code that no registry serves).
 */
package net.appcloudbox.ads.base.b;

import android.os.Handler;

public final class a_2 {
    private a_2() {
    }

    /** Drops everything still pending on the handler; null is ignored. */
    public static void b(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
