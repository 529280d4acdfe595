package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.fragments.PromotionVideoDetailsFragment;

/**
 * Built by the details screen's share thread; hides the progress bar on the UI thread. The share
 * code wraps it in a Thread that it never starts.
 */
public final class FragmentWorker implements Runnable {
    public final PromotionVideoDetailsFragment fragment;

    public FragmentWorker(PromotionVideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressBar.post(() -> fragment.progressBar.setVisibility(View.GONE));
    }
}
