/*
 * Acknowledges the payment-not-done notice by dismissing it; it is stateless, so one shared
 * instance serves every notice.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;

/**
 * "Okay" on the payment-not-done notice: only closes it.
 */
public final class PaymentNotDoneDialogListener implements AlertDialogListner {
    public static final PaymentNotDoneDialogListener INSTANCE = new PaymentNotDoneDialogListener();

    @Override
    public final void onPositiveButtonClick(DialogInterface dialog) {
        dialog.dismiss();
    }
}
