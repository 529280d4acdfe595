/*
 * Runs the click action for one of six screens. Each constructor stores the target and a kind from
 * 0 to 5, and onClick switches on that kind to cast the target back and act on it. The listener
 * holds no state other than these two fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.SearchedMedicineResults;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.PromotionalVideoFragment;
import com.torvofen.yarhealthcareapp.ui.FilterResultActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllHighCarePatientsActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * One click listener for several screens; the constructor fixes kind, and onClick casts target
 * by it.
 */
public final class MultiScreenClickListener implements View.OnClickListener {
    /**
     * Each constructor sets its own value, 0 to 5 in declaration order, so adding a screen needs a
     * new constructor and a matching case in onClick.
     */
    public final int kind;
    public final Object target;

    public MultiScreenClickListener(VideoCallingActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public MultiScreenClickListener(FilterResultActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public MultiScreenClickListener(ViewEMRActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public MultiScreenClickListener(SearchedMedicineResults target) {
        this.kind = 3;
        this.target = target;
    }

    public MultiScreenClickListener(DoctorCardStackAdapter target) {
        this.kind = 4;
        this.target = target;
    }

    public MultiScreenClickListener(PromotionalVideoFragment target) {
        this.kind = 5;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 5 has no case label of its own and reaches the default branch.
        switch (kind) {
            // Mutes or unmutes the microphone; onResume restores the same state.
            case 0: {
                VideoCallingActivity activity = (VideoCallingActivity) target;
                // The toggled value is stored on the activity before it reaches twilioHelper and
                // the button. For example, true becomes false, audio is disabled, and the toggle
                // fades to alpha 0.5.
                activity.audioAvailable = !activity.audioAvailable;
                activity.twilioHelper.setAudioAvailability(activity.audioAvailable);
                activity.audioToggle.setAlpha(activity.audioAvailable ? 1f : 0.5f);
                return;
            }
            // Clear: hands an empty filter back, like the apply button does with the chosen one.
            case 1: {
                FilterResultActivity activity = (FilterResultActivity) target;
                Intent intent = new Intent();
                // Every key the caller reads is still sent when clearing, with an empty string or
                // 0 as its value.
                intent.putExtra("newYear", "");
                intent.putExtra("newMonth", 0);
                intent.putExtra("newMonthName", "");
                intent.putExtra("selectedFilter", "");
                // The result must be set before finish so the caller receives RESULT_OK with these
                // extras.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 2: {
                ViewEMRActivity activity = (ViewEMRActivity) target;
                // The item name is the radiology string resource, read in the current locale.
                activity.onTapEMRItem(activity.getResources().getString(R.string.radiology));
                return;
            }
            // Every row opens the same medicine check dialog through the adapter's listener.
            case 3:
                ((SearchedMedicineResults) target).removeListener.OnItemRemoveClick("");
                return;
            case 4: {
                DoctorCardStackAdapter adapter = (DoctorCardStackAdapter) target;
                Intent intent = new Intent(adapter.activity, ViewAllHighCarePatientsActivity.class);
                // Using the dashboard's request code means the result returns to adapter.activity
                // under that code.
                adapter.activity.startActivityForResult(intent, DoctorDashBoardActivity.REQUEST_CODE_FOR_HIGH_CARE_PATIENT);
                return;
            }
            // Shares the promotion's video link, or its image link on the base URL, as text.
            default: {
                PromotionalVideoFragment fragment = (PromotionalVideoFragment) target;
                // Spaces in the image path are replaced with %20 before the base URL is prepended,
                // so "promo 1.jpg" becomes "promo%201.jpg". Video URLs are shared unchanged.
                String shareUrl = fragment.isVideo ? fragment.promotionalModel.getVideoUrl()
                        : StaticData.appendBaseUrl(fragment.getActivity(), fragment.promotionalModel.getImageUrl().replace(" ", "%20"));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                // The plain-text type lets any app that accepts shared text receive the link.
                sendIntent.setType("text/plain");
                fragment.startActivity(sendIntent);
            }
        }
    }
}
