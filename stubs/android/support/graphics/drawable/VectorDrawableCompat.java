/*
 * Stand-in for the support library's VectorDrawableCompat (outside code that no registry serves):
 * the framework loads vector drawables itself.
 */
package android.support.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class VectorDrawableCompat {
    private VectorDrawableCompat() {
    }

    /** The drawable resource, loaded by the framework. */
    public static Drawable create(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
