/*
 * Stand-in for the support library's ContextCompat (outside code that no registry serves).
 */
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    /** The colour resource's value. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
