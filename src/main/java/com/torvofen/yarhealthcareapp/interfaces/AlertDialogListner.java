/*
 * Callback for a dialog's positive button, handing back the dialog interface.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import android.content.DialogInterface;

public interface AlertDialogListner {
    void onPositiveButtonClick(DialogInterface dialogInterface);
}
