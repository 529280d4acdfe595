/*
 * Empty ActivityCallback for API 26 and up; activity requests are ignored.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class ActivityCallbackApi26 implements ActivityCallback {
    @Override
    public void onActivityRequested(Activity activity) {
    }
}
