/*
 * Handles the positive button of a dialog raised from MyAppointmentAdapter: if the adapter's
 * checked-in view-all screen is set, that screen is shown, and the dialog is dismissed either way.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;

public class CheckedInDialogListener implements AlertDialogListner {
    public final MyAppointmentAdapter owner;

    public CheckedInDialogListener(MyAppointmentAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog) {
        if (this.owner.checkedinViewAllScreen != null) {
            this.owner.checkedinViewAllScreen.showViewAllScreen();
        }

        dialog.dismiss();
    }
}
