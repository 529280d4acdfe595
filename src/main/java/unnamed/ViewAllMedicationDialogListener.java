/*
 * Serves ViewAllMedicationActivity both as a Volley error listener and as a listener for an alert
 * dialog's positive button.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public final class ViewAllMedicationDialogListener implements Response.ErrorListener, AlertDialogListner {
    public final ViewAllMedicationActivity activity;

    public ViewAllMedicationDialogListener(ViewAllMedicationActivity viewAllMedicationActivity, int i) {
        this.activity = viewAllMedicationActivity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress indicator is cancelled before the error message is set, so the indicator
        // does not stay up over the error.
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(activity, error);
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialogInterface) {
        // The positive button leads into the activity's own confirmation dialog rather than acting
        // directly.
        activity.showConfirmationDialog();
    }
}
