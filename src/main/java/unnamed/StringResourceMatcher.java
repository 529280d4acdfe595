/*
 * Compares a string with an activity's string resource, ignoring case. A null string throws
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;

public abstract class StringResourceMatcher {
    public static boolean equalsResourceString(Activity activity, int res, String string) {
        String account = activity.getResources().getString(res);
        return string.equalsIgnoreCase(account);
    }
}
