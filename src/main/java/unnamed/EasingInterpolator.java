/*
 * Adapts a ConstraintLayout Easing curve to Android's Interpolator interface, narrowing each
 * double result from easing.get to float.
 */
package unnamed;

import android.view.animation.Interpolator;

import androidx.constraintlayout.core.motion.utils.Easing;

public class EasingInterpolator implements Interpolator {
    public final Easing easing;

    public EasingInterpolator(Easing easing) {
        this.easing = easing;
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float v) {
        return (float) this.easing.get(v);
    }
}
