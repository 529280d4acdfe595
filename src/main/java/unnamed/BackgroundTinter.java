/*
 * Sets a GradientDrawable's fill to a color resource, mutating it first so drawables sharing its
 * state keep their own color.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

public abstract class BackgroundTinter {
    public static void tint(Context context, int colorRes, GradientDrawable background) {
        background.mutate();
        background.setColor(ContextCompat.getColor(context, colorRes));
    }
}
