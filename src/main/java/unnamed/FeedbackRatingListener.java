package unnamed;

import android.widget.RatingBar;

import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;

import java.util.Objects;

/**
 * Keeps FeedbackActivity.rating in step with the rating bar and enforces a minimum of one star.
 */
public final class FeedbackRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final FeedbackActivity activity;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        FeedbackActivity feedbackActivity = this.activity;
        Objects.requireNonNull(feedbackActivity);
        // The cast truncates, so a rating of 2.5 is stored as 2.
        feedbackActivity.rating = (int) ratingBar.getRating();
        int i = feedbackActivity.rating;
        // A cleared bar reads 0, which is raised to 1 in both the field and ratingFeedback.
        if (i < 1) {
            feedbackActivity.rating = 1;
            feedbackActivity.ratingFeedback.setRating(1.0f);
        }
    }

    public FeedbackRatingListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }
}
