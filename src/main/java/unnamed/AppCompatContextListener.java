/*
 * Once the activity's context is available, installs the AppCompat view factory on the activity's
 * delegate and then calls the delegate's onCreate with any state saved under the
 * "androidx:appcompat" key, in that order.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class AppCompatContextListener implements OnContextAvailableListener {
    public final AppCompatActivity activity;

    public AppCompatContextListener(@NonNull AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        AppCompatDelegate delegate = activity.getDelegate();
        delegate.installViewFactory();
        // consumeRestoredStateForKey hands the bundle out once and then clears it; on a fresh
        // start it is null.
        delegate.onCreate(activity.getSavedStateRegistry()
                .consumeRestoredStateForKey("androidx:appcompat"));
    }
}
