/*
 * Wraps the API 30 setUserAuthenticationParameters call in its own non-inlined static method, so
 * it is only reached on that level.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(30)
public abstract class KeyGenSpecHelper {
   @DoNotInline
   public static void setUserAuthParameters(KeyGenParameterSpec.Builder builder, int timeout, int type) {
      builder.setUserAuthenticationParameters(timeout, type);
   }
}
