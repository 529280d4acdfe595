/*
 * Receives subscription results and errors for a media browser parent id and forwards them to the
 * this$0$ callback reached through the wrapper kept by the base class. Loaded children are
 * converted with MediaItem.fromMediaItemList before they are passed on.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;

import java.util.List;

public class BrowserSubscriptionCallback extends MediaSubscriptionCallbackBase {
    public BrowserSubscriptionCallback(MediaSubscriptionCallbackWrapper wrapper) {
        super(wrapper);
    }

    @Override
    public void onChildrenLoaded(@NonNull String parentId, List children, @NonNull Bundle options) {
        // The options bundle gets MediaSessionCompat's class loader before it is passed on, so
        // parcelled values in it can be read.
        MediaSessionCompat.ensureClassLoader(options);
        MediaSubscriptionCallbackWrapper wrapper = this.wrapper;
        ((MediaBrowserCompat.SubscriptionCallback.b) wrapper).this$0$.onChildrenLoaded(parentId, MediaBrowserCompat.MediaItem.fromMediaItemList(children), options);
    }

    @Override
    public void onError(@NonNull String parentId, @NonNull Bundle options) {
        // Same class loader step as in onChildrenLoaded, done before the error is forwarded with
        // the unchanged parent id.
        MediaSessionCompat.ensureClassLoader(options);
        MediaSubscriptionCallbackWrapper wrapper = this.wrapper;
        ((MediaBrowserCompat.SubscriptionCallback.b) wrapper).this$0$.onError(parentId, options);
    }
}
