/*
 * Logs message and detail, joined with no separator, as a warning under tag.
 */
package unnamed;

import com.google.android.exoplayer2.util.Log;

public abstract class WarningLog
{
    public static void warn(String message, String detail, String tag)
    {
        Log.w(tag, message + detail);
    }
}
