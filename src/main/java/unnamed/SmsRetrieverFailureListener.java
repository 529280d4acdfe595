package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;

/**
 * The SMS retriever could not start; the code must then be typed in.
 */
public final class SmsRetrieverFailureListener implements OnFailureListener {
    public static final SmsRetrieverFailureListener INSTANCE = new SmsRetrieverFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Log.e(OTPActivity.LOG_TAG, "SMS retriever failed", e);
    }
}
