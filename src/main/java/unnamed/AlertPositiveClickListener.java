/*
 * Forwards a dialog button click to an AlertDialogListner's onPositiveButtonClick, passing on the
 * dialog but not the which index.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;

public final class AlertPositiveClickListener implements DialogInterface.OnClickListener {
   public final AlertDialogListner listener;

   public AlertPositiveClickListener(final AlertDialogListner listener) {
      this.listener = listener;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      this.listener.onPositiveButtonClick(dialog);
   }
}
