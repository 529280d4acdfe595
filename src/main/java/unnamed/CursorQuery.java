/*
 * Abstraction for running a query on a Uri and getting back a Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
    Cursor query(Uri uri);
}
