/*
 * A separate, non-inlined helper means the ContentResolver.query overload that takes a
 * CancellationSignal (API 16+) is referenced only from this class. The signal arrives typed as
 * Object and is cast here.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(16)
public abstract class CancellableQueryHelper {
    @DoNotInline
    public static Cursor queryWithCancellation(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, Object cancellationSignal) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder, (CancellationSignal) cancellationSignal);
    }
}
