/*
 * Reacts to a Glide image load for PromotionalVideoFragment. The progress bar is hidden whether
 * the load fails or succeeds. On success the promo image view is set to fill its FrameLayout
 * parent.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvofen.yarhealthcareapp.fragments.PromotionalVideoFragment;

public class PromotionalVideoLoadListener implements RequestListener {
  public final PromotionalVideoFragment fragment;

  public PromotionalVideoLoadListener(PromotionalVideoFragment FG) {
    this.fragment = FG;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model,
                              Target target, boolean isFirstResource) {
    fragment.progressBar.setVisibility(View.GONE);
    // Returning false leaves Glide's default failure handling for the target in place.
    return false;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target,
                                 DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    fragment.progressBar.setVisibility(View.GONE);
    // Both dimensions use MATCH_PARENT, and adjustViewBounds lets the view resize to keep the
    // drawable's aspect ratio.
    fragment.promoImageView.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
    );
    fragment.promoImageView.setAdjustViewBounds(true);
    // Returning false lets Glide still set the resource on the target.
    return false;
  }
}
