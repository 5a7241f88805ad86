/*
 * Stand-in for the support library's ContextCompat (outside code that no registry serves).
 */
package android.support.v4.b;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** The colour resource's value. */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
