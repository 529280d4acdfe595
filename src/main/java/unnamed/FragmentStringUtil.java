/*
 * Concatenates the tag, the fragment's string form and the suffix; any null part becomes "null".
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentStringUtil {

    public static String concat(String mTag, Fragment fragment, String sAddingPrefix) {

        return mTag + fragment + sAddingPrefix;
    }

}
