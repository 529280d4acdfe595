/*
 * Consumer that receives a FontSpec, removes the list of waiting consumers registered under its
 * key in PendingRequestRegistry, and passes the spec to each of them in list order.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;

import java.util.ArrayList;

public class PendingConsumerDispatcher implements Consumer {
    public final String key;

    public PendingConsumerDispatcher(String key) {
        this.key = key;
    }

    @Override
    public void accept(Object o) {
        FontSpec fontSpec = (FontSpec) o;
        ArrayList consumers;
        int j;
        // The lookup and removal happen under the registry lock, so only one delivery can take the
        // list. The consumers are called after the lock is released.
        synchronized (PendingRequestRegistry.lock) {
            SimpleArrayMap pendingConsumers = PendingRequestRegistry.pendingConsumers;
            consumers = (ArrayList) pendingConsumers.get(key);
            if (consumers == null) {
                // No list means the key was already removed or never registered, so nothing is
                // delivered.
                return;
            }
            pendingConsumers.remove(key);
            j = 0;
        }
        while (j < consumers.size()) {
            ((Consumer) consumers.get(j)).accept(fontSpec);
            j++;
        }
    }
}
