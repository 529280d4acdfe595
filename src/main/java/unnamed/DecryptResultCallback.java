package unnamed;

import com.torvofen.yarhealthcareapp.utils.StaticData;

import tgio.rncryptor.RNCryptorNative;

public final class DecryptResultCallback implements RNCryptorNative.RNCryptorNativeCallback {
    public static final DecryptResultCallback INSTANCE = new DecryptResultCallback();

    @Override
    public void done(String message, Exception exception) {
        // Stores the message in a static field. The exception argument is not read.
        StaticData.decryptedResult = message;
    }
}
