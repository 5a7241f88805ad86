/*
 * Stand-in for the app framework's foreground tracker (outside code that no registry serves).
 */
package com.ihs.app.framework;

public final class c_2 {
    static int started;

    /** True while one of the app's activities is started. */
    public static boolean f() {
        return started > 0;
    }
}
