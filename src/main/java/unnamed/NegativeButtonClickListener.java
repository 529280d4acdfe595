package unnamed;

import android.content.DialogInterface;

public final class NegativeButtonClickListener implements DialogInterface.OnClickListener {
    public static final NegativeButtonClickListener INSTANCE = new NegativeButtonClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
