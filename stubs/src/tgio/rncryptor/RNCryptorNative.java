// Stand-in for tgio.rncryptor.RNCryptorNative (rncryptor-native, served as an AAR whose native
// library cannot load under Robolectric): RNCryptor v3 password-based encryption, its text as
// Base64, done by the served pure-Java JNCryptor (org.cryptonode.jncryptor).
package tgio.rncryptor;

import android.util.Base64;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.PasswordKey;

public class RNCryptorNative {

    public interface RNCryptorNativeCallback {
        void done(String result, Exception e);
    }

    private static final AES256JNCryptor CRYPTOR = new AES256JNCryptor();

    // encrypt answers the Base64 text's bytes, decrypt the text; a failure answers "".
    public byte[] encrypt(String raw, String password) {
        try {
            byte[] data = CRYPTOR.encryptData(raw.getBytes(StandardCharsets.UTF_8),
                    passwordKey(password, "AES"), passwordKey(password, "HmacSHA256"));
            return Base64.encode(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public String decrypt(String encrypted, String password) {
        try {
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            // v3 password format: version, options, encryption salt (8), HMAC salt (8), IV, ...
            byte[] text = CRYPTOR.decryptData(data, key(password, Arrays.copyOfRange(data, 2, 10), "AES"),
                    key(password, Arrays.copyOfRange(data, 10, 18), "HmacSHA256"));
            return new String(text, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    // Both calls answer before they return (tests read the result right after the call).
    public static void encryptAsync(String raw, String password, RNCryptorNativeCallback callback) {
        callback.done(new String(new RNCryptorNative().encrypt(raw, password), StandardCharsets.UTF_8), null);
    }

    public static void decryptAsync(String encrypted, String password, RNCryptorNativeCallback callback) {
        callback.done(new RNCryptorNative().decrypt(encrypted, password), null);
    }

    // The keys are derived here because JNCryptor refuses an empty password, which RNCryptor's
    // format allows and the app uses before its first config fetch (MyPreferences.setBaseUrl).
    private static SecretKey key(String password, byte[] salt, String algorithm) throws Exception {
        byte[] k = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                password.toCharArray(), salt, CRYPTOR.getPBKDFIterations(), 256)).getEncoded();
        return new SecretKeySpec(k, algorithm);
    }

    private static PasswordKey passwordKey(String password, String algorithm) throws Exception {
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        Constructor<PasswordKey> c = PasswordKey.class.getDeclaredConstructor(SecretKey.class, byte[].class);
        c.setAccessible(true);
        return c.newInstance(key(password, salt, algorithm), salt);
    }
}
