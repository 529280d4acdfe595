/*
 * Lets a medication-list activity handle both a dialog's positive button and Volley request errors
 * through one object, with all work done through the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public final class ViewAllMedicationListener implements Response.ErrorListener, AlertDialogListner {

    @Override
    public void onPositiveButtonClick(DialogInterface dialog) {
        // The positive button opens the activity's edit dialog titled with the mobile-number
        // string, prefilled with the activity's phoneNumber, and passes false as the second
        // argument.
        activity.showEditDialog(activity.getResources().getString(R.string.mobile_number), false, activity.phoneNumber);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both progress indicators are cleared before the Volley error message is shown on the
        // activity.
        StaticData.isProgressCancel();
        StaticData.isProgressCancelPastMedication();
        StaticData.setErrorMessageFromVolley(activity, error);
    }

    public final ViewAllMedicationActivity activity;

    public ViewAllMedicationListener(ViewAllMedicationActivity activity, int variant) {
        this.activity = activity;
    }
}
