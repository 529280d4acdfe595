/*
 * Adapts an ArraySet to the abstract androidx.collection.a base so that operations driven through
 * that base read and change the set directly. Size comes from the set's c field, both lookups use
 * indexOf, and removal and clearing are forwarded to the set. The two calls that need a map view
 * or value replacement throw UnsupportedOperationException.
 */
package unnamed;

import androidx.collection.ArraySet;

import java.util.Map;

public class ArraySetMapAdapter extends androidx.collection.a {
    public final ArraySet<Object> set;

    @Override
    public int d() {
        return set.c;
    }

    @Override
    public int f(Object o) {
        return set.indexOf(o);
    }

    @Override
    public int e(Object o) {
        return set.indexOf(o);
    }

    @Override
    public Object b(int index, int offset) {
        // The offset is ignored, so key and value requests for one index return the same element
        // from the set's b array.
        return set.b[index];
    }

    @Override
    public Map<Object, Object> c() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void g(Object key, Object value) {
        // The value is dropped and only the key is added to the set.
        set.add(key);
    }

    @Override
    public Object i(int index, Object newValue) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void h(int index) {
        set.removeAt(index);
    }

    @Override
    public void a() {
        set.clear();
    }


    public ArraySetMapAdapter(ArraySet<Object> set) {
        this.set = set;
    }
}
