package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;

/**
 * OK button of the "report requested" dialog of the home medical report card: only closes the
 * dialog, the form was already reset when it was shown.
 */
public final class ReportSuccessClickListener implements DialogInterface.OnClickListener {
    public final MyCardStackAdapter adapter;
    public final AlertDialog.Builder builder;

    public ReportSuccessClickListener(MyCardStackAdapter adapter, AlertDialog.Builder builder) {
        this.adapter = adapter;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
