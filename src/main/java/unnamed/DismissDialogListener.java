/*
 * Click listener that dismisses whichever dialog was clicked, for any button. It holds no state,
 * so the single INSTANCE can be shared.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    public DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
