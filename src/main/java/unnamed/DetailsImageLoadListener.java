package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvofen.yarhealthcareapp.fragments.PromotionVideoDetailsFragment;

/**
 * Hides the details screen's progress bar once the promotion image load ends, whether it fails or
 * succeeds. Returning false lets Glide deliver the result to the target as usual.
 */
public class DetailsImageLoadListener implements RequestListener {
    public final PromotionVideoDetailsFragment fragment;

    public DetailsImageLoadListener(PromotionVideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        fragment.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        fragment.progressBar.setVisibility(View.GONE);
        return false;
    }
}
