/*
 * Volley error listener for the timeline details screen that passes each failed request, with the
 * activity, to StaticData.setErrorMessageFromVolley.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Objects;

public final class TimelineErrorListener implements Response.ErrorListener {
    public final TimelineDetailsActivity activity;

    public TimelineErrorListener(TimelineDetailsActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

        @Override
        public final void onErrorResponse(VolleyError error) {
            // Mode 0 and every other mode take the same path, so the value of mode does not change
            // the outcome.
            switch (mode) {
                case 0: {
                    TimelineDetailsActivity activity = this.activity;
                    // Fails with a NullPointerException right away if the activity is null.
                    Objects.requireNonNull(activity);
                    StaticData.setErrorMessageFromVolley(activity, error);
                    break;
                }

                default: {
                    TimelineDetailsActivity activity = this.activity;
                    Objects.requireNonNull(activity);
                    StaticData.setErrorMessageFromVolley(activity, error);
                    break;
                }
            }
        }

    /**
     * Chosen by the caller at construction; only 0 has its own case.
     */
    public final int mode;
}
