/*
 * Tells whether the string stored in MyPreferences under a key equals a given value, ignoring
 * case.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.utils.MyPreferences;

public abstract class PreferenceValueMatcher {
  public static boolean isPreferenceValueEqual(String key, String value) {
    return MyPreferences.getInstance()
            .getStringValue(key)
            .equalsIgnoreCase(value);
  }
}
