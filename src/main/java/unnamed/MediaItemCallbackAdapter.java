/*
 * Adapts the platform MediaBrowser item callback to a compat bridge. Errors forward the item id,
 * and a loaded item is written into a freshly obtained Parcel before being handed on; null is
 * handed on when the item is null.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;

public class MediaItemCallbackAdapter extends MediaBrowser.ItemCallback {
    public final ItemCallbackBridge callback;

    public MediaItemCallbackAdapter(ItemCallbackBridge callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull String itemId) {
        ((MediaBrowserCompat.ItemCallback.a) callback).this$0.onError(itemId);
    }

    @Override
    public void onItemLoaded(MediaBrowser.MediaItem item) {
        if (item == null) {
            ((MediaBrowserCompat.ItemCallback.a) callback).a(null);
        } else {
            Parcel obtain = Parcel.obtain();
            item.writeToParcel(obtain, 0);
            ((MediaBrowserCompat.ItemCallback.a) callback).a(obtain);
        }
    }
}
