/*
 * Dialog click handler that sets the held AlertDialog.Builder as cancelable on any button click;
 * the activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;

public class CancelableDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public CancelableDialogListener(MedicalReportActivity activity, AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        builder.setCancelable(true);
    }
}
