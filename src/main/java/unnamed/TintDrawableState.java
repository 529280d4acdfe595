/*
 * Constant state for a tinting wrapper drawable: it keeps the wrapped state, a tint list and a
 * tint mode, and each newDrawable call builds a new TintWrapperDrawable from it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TintDrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public Drawable.ConstantState wrappedState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_TINT_MODE;

    /**
     * A null orig keeps the defaults; a copy shares orig's wrapped state and tint list objects.
     */
    public TintDrawableState(@Nullable TintDrawableState orig) {
        if (orig != null) {
            changingConfigs = orig.changingConfigs;
            wrappedState = orig.wrappedState;
            tintList = orig.tintList;
            tintMode = orig.tintMode;
        }
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @NonNull
    @Override
    public Drawable newDrawable(@Nullable Resources res) {
        return new TintWrapperDrawable(this, res);
    }

    @Override
    public int getChangingConfigurations() {
        // Combines both masks with bitwise OR, so own 0x1 and wrapped 0x4 give 0x5; a missing
        // wrapped state adds nothing.
        return changingConfigs |
                (wrappedState != null ? wrappedState.getChangingConfigurations() : 0);
    }
}
