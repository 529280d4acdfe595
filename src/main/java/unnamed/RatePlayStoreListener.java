/*
 * Sends the user to the app's Play Store details page whenever the rating bar changes, whatever
 * the rating or whether the user made the change. It then dismisses the rating fragment.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.RatingBar;

import com.torvofen.yarhealthcareapp.fragments.RatingFragment;

import java.util.Objects;

public final class RatePlayStoreListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingFragment fragment;

    public RatePlayStoreListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RatingFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        try {
            // The package name comes from the fragment's host activity and is appended to the
            // store URL.
            String packageName = fragment.getActivity().getPackageName();
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            fragment.dismiss();
        } catch (ActivityNotFoundException e) {
            Log.d("SettingActivity", "error", e);
        }
    }
}
