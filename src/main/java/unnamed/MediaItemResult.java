/*
 * Turns a media browser result holding MediaItem objects into a list of Parcels for a
 * MediaBrowserResultSink, and forwards detach to the sink's own result.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaItemResult
        extends MediaBrowserServiceCompat.Result {

    public final MediaBrowserResultSink sink;

    public MediaItemResult(
            MediaBrowserServiceCompat.d browserImpl,
            Object resultTag,
            MediaBrowserResultSink browser) {
        super(resultTag);
        sink = browser;
    }

    // Each media item is flattened into its own Parcel before being handed on
    @Override
    public void d(Object obj) {
        List list = (List) obj;
        ArrayList arrayList = null;
        // A null list is passed on as null, while an empty list becomes an empty ArrayList, so the
        // sink receives the two as different values.
        if (list != null) {
            arrayList = new ArrayList();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                // Each item gets its own Parcel, written with flags 0; the Parcels are handed on
                // without being recycled here.
                Parcel obtain = Parcel.obtain();
                ((MediaBrowserCompat.MediaItem) it2.next()).writeToParcel(obtain, 0);
                arrayList.add(obtain);
            }
        }
        sink.sendResult(arrayList);
    }

    @Override
    public void detach() {
        sink.result.detach();
    }
}
