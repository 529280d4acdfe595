/*
 * Iterable wrapper over a public ArrayList with an initial capacity of two.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CallbackList implements Iterable {

    /**
     * Callers add to this list directly. isEmpty and iterator only read it.
     */
    public final List items = new ArrayList<>(2);

    public CallbackList() {}

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    @NonNull
    public Iterator iterator() {
        return this.items.iterator();
    }
}
