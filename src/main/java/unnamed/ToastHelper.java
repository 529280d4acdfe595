/*
 * Shows a toast using activity as its context. The text is looked up from resId through the first
 * activity's resources and shown for the given duration.
 */
package unnamed;

import android.widget.Toast;

import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;

public abstract class ToastHelper {

    public static void showStringToast(MedicalReportActivity medicalReportActivity, int resId, MedicalReportActivity activity, int lengthLong) {
        Toast.makeText(activity, medicalReportActivity.getResources().getString(resId), lengthLong).show();
    }


}
