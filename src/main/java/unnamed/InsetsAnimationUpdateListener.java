/*
 * Advances one window-insets animation frame by frame from a ValueAnimator. Each update copies the
 * animator's fraction into the animation and reads back the interpolated fraction. It then builds
 * insets in which each type in typeMask is computed from its start and end values, while other
 * types keep their start values. The built insets are paired with a one-element list holding the
 * animation and the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;
import java.util.List;

public class InsetsAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WindowInsetsAnimationCompat animation;
    public final WindowInsetsCompat startInsets;
    public final WindowInsetsCompat endInsets;
    public final int typeMask;
    public final View view;
    public InsetsAnimationUpdateListener(WindowInsetsAnimationHelper helper, WindowInsetsAnimationCompat animation, WindowInsetsCompat startInsets, WindowInsetsCompat endInsets, int typeMask, View view) {
        this.animation = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The fraction must be set first so that getInterpolatedFraction, read below, reflects
        // this frame rather than the previous one.
        this.animation.setFraction(animator.getAnimatedFraction());
        WindowInsetsCompat startInsets = this.startInsets;
        WindowInsetsCompat endInsets = this.endInsets;
        float fraction = this.animation.getInterpolatedFraction();
        int typeMask = this.typeMask;
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(startInsets);
        // Walks the single-bit type flags 1, 2, 4 … 256 (nine types). Types outside the mask are
        // copied from the start insets so every type gets an explicit value.
        for (int types = 1; types <= 256; types <<= 1) {
            if ((typeMask & types) == 0) {
                builder.setInsets(types, startInsets.getInsets(types));
            } else {
                Insets startInset = startInsets.getInsets(types);
                Insets endInset = endInsets.getInsets(types);
                // f is the share of movement still remaining. Each side passes (start - end) * f,
                // and the +0.5 before truncation rounds non-negative amounts to the nearest int.
                // For example, start top 100, end top 0 and fraction 0.25 give 100 * 0.75 + 0.5 =
                // 75.5, truncated to 75.
                float f = 1.0f - fraction;
                builder.setInsets(types, WindowInsetsCompat.a(startInset,
                        (int)(((startInset.left - endInset.left) * f) + 0.5),
                        (int)(((startInset.top - endInset.top) * f) + 0.5),
                        (int)(((startInset.right - endInset.right) * f) + 0.5),
                        (int)(((startInset.bottom - endInset.bottom) * f) + 0.5)));
            }
        }
        WindowInsetsAnimationCompat.a dispatcher = null;
        WindowInsetsCompat interpolatedInsets = builder.build();
        // singletonList gives an immutable one-element list holding this animation.
        List<WindowInsetsAnimationCompat> singleton = Collections.singletonList(this.animation);
        dispatcher.i(this.view, interpolatedInsets, singleton);
    }
}
