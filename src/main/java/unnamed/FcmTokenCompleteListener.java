package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

/**
 * Keeps the FCM token as fcm_token, which the login requests send as tokenId. A failed fetch is
 * only logged.
 */
public final class FcmTokenCompleteListener implements OnCompleteListener<String> {
    public static final FcmTokenCompleteListener INSTANCE = new FcmTokenCompleteListener();

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("LoginActivity", "Fetching FCM registration token failed", task.getException());
            return;
        }
        MyPreferences.getInstance().setStringValue("fcm_token", task.getResult());
    }
}
