/*
 * Static helpers that turn a card's content padding and corner radius into shadow padding. With
 * shadowBottom set, each side adds (1 − cos 45°) × radius, about 0.293 × radius; only the vertical
 * side also scales the padding by 1.5.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowPaddingCalculator extends Drawable {
    public static final double cos45 = Math.cos(Math.toRadians(45.0d));

    public static float verticalPadding(float contentPadding, float cornerRadius, boolean shadowBottom) {
        if (shadowBottom) {
            // Vertical always scales padding by 1.5, for the shadow that falls below: padding 10
            // and radius 8 give 15 + 2.34 ≈ 17.34.
            return (float) ((1.0d - cos45) * ((double) cornerRadius) + (1.5f * contentPadding));
        }
        return contentPadding * 1.5f;
    }

    public static float horizontalPadding(float contentPadding, float cornerRadius, boolean shadowBottom) {
        if (shadowBottom) {
            // Padding 10 and radius 8 give 10 + 2.34 ≈ 12.34; with shadowBottom false, 10 comes
            // back unchanged.
            return (float) ((1.0d - cos45) * ((double) cornerRadius) + contentPadding);
        }
        return contentPadding;
    }
}
