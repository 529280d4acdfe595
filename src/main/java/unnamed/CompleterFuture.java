/*
 * Resolvable future whose pending description names the tag of the completer reached through
 * completerRef, or warns once that completer has been garbage collected.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CompleterFuture extends AbstractResolvableFuture<Object> {

    public final CallbackToFutureAdapter.b completerRef;

    public CompleterFuture(CallbackToFutureAdapter.b bVar) {
        this.completerRef = bVar;
    }

    @Override
    public String pendingToString() {
        // get() yields null after collection, which selects the fallback message instead of the
        // tag.
        CallbackToFutureAdapter.Completer<Object> completer = (CallbackToFutureAdapter.Completer<Object>) completerRef.a.get();
        return completer == null
                ? "Completer object has been garbage collected, future will fail soon"
                : StringBuilderHelper.newStringBuilder("tag=[").append(completer.a).append("]").toString();
    }
}
