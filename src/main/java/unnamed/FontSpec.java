/*
 * Carries a font choice as either a typeface or a style, never both. The typeface constructor sets
 * style to 0, and the style constructor leaves typeface null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

public final class FontSpec {
    public final int style;

    public final Typeface typeface;

    @SuppressLint("WrongConstant")
    public FontSpec(@NonNull Typeface typeface) {
        this.typeface = typeface;
        this.style = 0;
    }

    public FontSpec(int style) {
        this.typeface = null;
        this.style = style;
    }
}
