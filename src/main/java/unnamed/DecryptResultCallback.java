package unnamed;

import com.torvofen.yarhealthcareapp.utils.StaticData;

import tgio.rncryptor.RNCryptorNative;

/**
 * Result callback of StaticData.decryptStringData: stores the message in the static field the
 * method returns. The exception argument is not read.
 */
public final class DecryptResultCallback implements RNCryptorNative.RNCryptorNativeCallback {
    public static final DecryptResultCallback INSTANCE = new DecryptResultCallback();

    @Override
    public void done(String message, Exception exception) {
        StaticData.decryptedResult = message;
    }
}
