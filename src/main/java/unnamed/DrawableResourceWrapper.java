/*
 * Glide drawable resource whose recycle does nothing. Its size estimate assumes four bytes per
 * pixel of the drawable's intrinsic size.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class DrawableResourceWrapper extends DrawableResource {
    public DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }

    @Override // com.bumptech.glide.load.resource.drawable.DrawableResource
    public final void recycle() {
    }

    @Override
    public final int getSize() {
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // 100 × 50 gives 20000 bytes. The intrinsic size -1 on both sides gives 4, and a negative
        // product is clamped to 1.
        return Math.max(1, intrinsicHeight * intrinsicWidth * 4);
    }

    @Override
    @NonNull
    public final Class<?> getResourceClass() {
        return this.drawable.getClass();
    }
}
