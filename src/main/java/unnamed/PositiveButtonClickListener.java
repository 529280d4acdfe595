/*
 * Turns a dialog button click into AlertDialogListner.onPositiveButtonClick with the dialog. The
 * which argument is ignored, so any button given this listener fires that callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;

public final class PositiveButtonClickListener implements DialogInterface.OnClickListener {
    public final AlertDialogListner listener;

    public PositiveButtonClickListener(AlertDialogListner alertDialogListner) {
        this.listener = alertDialogListner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.onPositiveButtonClick(dialog);
    }
}
