/*
 * Marks a key generation spec builder as requiring StrongBox-backed storage, available on API 28
 * and above.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(28)
public abstract class StrongBoxHelper {

    @DoNotInline
    public static void applyStrongBox(final KeyGenParameterSpec.Builder builder) {
        builder.setIsStrongBoxBacked(true);
    }
}
