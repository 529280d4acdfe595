/*
 * Adapts an Android Bundle to CollectionMapper.Collection, so mapper code can read keys and values
 * from it and write JSON-derived values back into it. The ShareApi argument is not kept, and every
 * read and write goes straight to the stored Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.CollectionMapper;
import com.facebook.internal.Utility;
import com.facebook.share.ShareApi;

import java.util.Iterator;

public class BundleCollection implements CollectionMapper.Collection {
    public final Bundle store;

    public BundleCollection(ShareApi shareApi, Bundle store) {
        this.store = store;
    }

    @Override
    public Object get(final Object key) {
        return store.get((String) key);
    }

    @Override
    public Iterator keyIterator() {
        return store.keySet().iterator();
    }

    @Override
    public void set(Object key, Object value, CollectionMapper.OnErrorListener onErrorListener) {
        String stringKey = (String) key;
        boolean putSuccess = Utility.putJSONValueInBundle(store, stringKey, value);
        if (!putSuccess) {
            // A value that putJSONValueInBundle rejects is reported through the listener instead
            // of being thrown, so set returns normally.
            onErrorListener.onError(new FacebookException("Unexpected value: " + value.toString()));
        }
    }
}
