package unnamed;

import android.content.DialogInterface;

/**
 * Negative button of StaticData's two-button dialog: only closes the dialog.
 */
public final class NegativeButtonClickListener implements DialogInterface.OnClickListener {
    public static final NegativeButtonClickListener INSTANCE = new NegativeButtonClickListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
