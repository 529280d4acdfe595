/*
 * Shared dialog click listener that dismisses its dialog whichever button was pressed, ignoring
 * the button index.
 */
package unnamed;

import android.content.DialogInterface;

public final class CallDialogNotNowListener implements DialogInterface.OnClickListener {
    public static final CallDialogNotNowListener INSTANCE = new CallDialogNotNowListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
