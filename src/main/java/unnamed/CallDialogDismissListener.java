/*
 * Dialog click listener that dismisses the dialog whichever button is pressed and takes no other
 * action.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;

public class CallDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public CallDialogDismissListener(VideoCallingActivity activity) {
    }
}
