package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;

/**
 * "Okay" of the one-button remark dialogs: only closes the dialog.
 */
public final class DialogOkayListener implements AlertDialogListner {
    public static final DialogOkayListener INSTANCE = new DialogOkayListener();

    @Override
    public void onPositiveButtonClick(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
