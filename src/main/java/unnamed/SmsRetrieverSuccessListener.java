package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;

/**
 * The SMS retriever started; the code arrives later through the registered receiver.
 */
public final class SmsRetrieverSuccessListener implements OnSuccessListener<Void> {
    public static final SmsRetrieverSuccessListener INSTANCE = new SmsRetrieverSuccessListener();

    @Override
    public final void onSuccess(Void unused) {
        Log.d(OTPActivity.LOG_TAG, "SMS retriever started");
    }
}
