/*
 * Stand-in for the support library's fast-out-slow-in interpolator (outside code that no registry serves).
 */
package android.support.v4.view.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator implements Interpolator {
    private final Interpolator interpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    public FastOutSlowInInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
