package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Posted to the main looper by StaticData.showToast, so the toast can be requested from any
 * thread.
 */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    public ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
