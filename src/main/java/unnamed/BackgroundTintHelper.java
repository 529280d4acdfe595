/*
 * Keeps the background tint state of one View and applies it to the view's background drawable.
 * Tint can come from three TintInfo slots. One is an internal tint that the drawable manager
 * derives from the background resource id. One is a tint list and mode set through the setters.
 * One is a scratch copy of the view's own tint, read back through ViewCompat. Each setter stores
 * its value and then calls applySupportBackgroundTint, which picks the slot that wins.
 * loadFromAttributes seeds the state from styled attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

public class BackgroundTintHelper {
    @NonNull
    public final View view;
    /**
     * Resource id of the current background; -1 means none is known, and reset restores that
     * value.
     */
    public int backgroundResId = -1;

    public final AppCompatDrawableManager drawableManager;

    /**
     * Tint derived from the background resource; null when that resource has no tint list.
     */
    public TintInfo internalTintInfo;

    /**
     * Tint list and mode set through the public setters; while this is non-null it takes priority
     * over the internal tint.
     */
    public TintInfo backgroundTintInfo;

    /**
     * Reusable holder for the tint read back from the view, cleared and refilled on every apply.
     */
    public TintInfo platformTintInfo;

    public BackgroundTintHelper(@NonNull View view) {
        this.view = view;
        drawableManager = AppCompatDrawableManager.get();
    }

    /**
     * Asks the drawable manager for a tint list tied to the resource id. With no manager, or no
     * tint for the id, the internal tint is cleared.
     */
    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        ColorStateList tintList =
                drawableManager != null ? drawableManager.a(view.getContext(), resId) : null;
        this.setInternalBackgroundTint(tintList);
        applySupportBackgroundTint();
    }

    /**
     * A null list discards the internal TintInfo entirely instead of keeping an empty one, so
     * apply then skips this slot.
     */
    public void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (internalTintInfo == null) {
                internalTintInfo = new TintInfo();
            }
            internalTintInfo.mTintList = tintList;
            internalTintInfo.mHasTintList = true;
        } else {
            internalTintInfo = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * Only the list is replaced, and a mode set earlier stays. A null list is still marked as
     * present, so backgroundTintInfo keeps winning over the internal tint.
     */
    public void setBackgroundTintList(ColorStateList tintList) {
        if (backgroundTintInfo == null) {
            backgroundTintInfo = new TintInfo();
        }
        backgroundTintInfo.mTintList = tintList;
        backgroundTintInfo.mHasTintList = true;

        applySupportBackgroundTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundTintInfo != null ? backgroundTintInfo.mTintList : null;
    }

    /**
     * Mode counterpart of setBackgroundTintList; a list stored earlier is kept.
     */
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTintInfo == null) {
            backgroundTintInfo = new TintInfo();
        }
        backgroundTintInfo.mTintMode = tintMode;
        backgroundTintInfo.mHasTintMode = true;

        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundTintInfo != null ? backgroundTintInfo.mTintMode : null;
    }

    /**
     * When a background exists, the priority is as follows. The view's own tint is tried first: on
     * API 21 always, and above 21 only while an internal tint is set. Next comes the explicit
     * background tint, then the internal tint. Without a background drawable nothing happens.
     */
    public void applySupportBackgroundTint() {
        final Drawable background = view.getBackground();
        if (background != null) {
            // Use the view's platform tint when it applies on this API level
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                    ? internalTintInfo != null
                    : Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                if (platformTintInfo == null) {
                    platformTintInfo = new TintInfo();
                }
                final TintInfo info = platformTintInfo;
                // Clears values from the previous pass so they cannot carry into this one.
                info.mTintList = null;
                info.mHasTintList = false;
                info.mTintMode = null;
                info.mHasTintMode = false;
                final ColorStateList tintList = ViewCompat.getBackgroundTintList(view);
                if (tintList != null) {
                    info.mHasTintList = true;
                    info.mTintList = tintList;
                }

                final PorterDuff.Mode mode = ViewCompat.getBackgroundTintMode(view);
                if (mode != null) {
                    info.mHasTintMode = true;
                    info.mTintMode = mode;
                }

                // Returning here keeps the tints below from overriding the view's own tint. If the
                // view reports neither a list nor a mode, control falls through to the other
                // slots.
                if (info.mHasTintList || info.mHasTintMode) {
                    AppCompatDrawableManager.b(
                            background, info, view.getDrawableState());
                    return;
                }
            }

            // The explicit tint beats the internal tint when both are set.
            if (backgroundTintInfo != null) {
                AppCompatDrawableManager.b(
                        background, backgroundTintInfo, view.getDrawableState());
            } else if (internalTintInfo != null) {
                AppCompatDrawableManager.b(
                        background, internalTintInfo, view.getDrawableState());
            }
        }
    }

    /**
     * Each of the background, backgroundTint and backgroundTintMode attributes is applied only
     * when present.
     */
    public void loadFromAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        final Context context = view.getContext();
        final TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(
                        context, attrs, R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
        final View view = this.view;
        ViewCompat.saveAttributeDataForStyleable(
                view,
                view.getContext(),
                R.styleable.ViewBackgroundHelper,
                attrs,
                a.getWrappedTypeArray(),
                defStyleAttr,
                0);
        try {

            if (a.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
                backgroundResId = a.getResourceId(R.styleable.ViewBackgroundHelper_android_background, -1);
                // A tint tied to the background resource becomes the internal tint; when there is
                // none, the existing internal tint is left unchanged.
                final ColorStateList tint = drawableManager.a(view.getContext(), backgroundResId);
                if (tint != null) {
                    setInternalBackgroundTint(tint);
                }
            }

            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                // Tint attributes go onto the view through ViewCompat, not into
                // backgroundTintInfo, so apply later sees them as the view's own tint.
                ViewCompat.setBackgroundTintList(
                        view, a.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
            }

            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                ViewCompat.setBackgroundTintMode(
                        view,
                        DrawableUtils.parseTintMode(
                                a.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));

            }

        } finally {
            // Recycling in finally releases the typed array even if a read throws.
            a.recycle();
        }
    }

    /**
     * Forgets the background resource and drops the internal tint; the explicit tint set through
     * the setters is kept.
     */
    public void reset() {
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }
}
