/*
 * Picks a per-API-level view helper once, when the class loads. It exposes static calls that
 * forward to that helper, along with two shared animation properties.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Chooses a view helper implementation for the running API level.
 */
public abstract class ViewUtils {

  public static ViewUtilsImpl IMPL;
  public static final Property TRANSLATION_ALPHA;
  public static final Property CLIP_BOUNDS;

  static {
    final int version = Build.VERSION.SDK_INT;
    // The highest matching threshold wins: SDK 26 skips the 29 branch and gets ViewUtilsApi23,
    // while SDK 21 falls through to ViewUtilsBase.
    if (version >= 29) {
      IMPL = new ViewUtilsApi29();
    } else if (version >= 23) {
      IMPL = new ViewUtilsApi23();
    } else if (version >= 22) {
      IMPL = new ViewUtilsApi22();
    } else {
      IMPL = new ViewUtilsBase();
    }
    TRANSLATION_ALPHA = new TranslationAlphaProperty(Float.class, "translationAlpha");
    CLIP_BOUNDS = new ClipBoundsProperty(Rect.class, "clipBounds");
  }

  /**
   * Both methods go straight to IMPL, so behavior differs only by the implementation chosen at
   * class load.
   */
  public static float getTransitionAlpha(@NonNull View view) {
    return IMPL.getTransitionAlpha(view);
  }

  public static void setLeftTopRightBottom(@NonNull View view, int left, int top, int right,
      int bottom) {
    IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
  }
}
