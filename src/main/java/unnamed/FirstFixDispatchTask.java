/*
 * Delivers a time-to-first-fix value to the listener of one of two LocationManagerCompat transport
 * types, as a Runnable that carries the executor it was created for. Each constructor records its
 * transport type in kind, and run() casts the listener back by that kind.
 */
package unnamed;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class FirstFixDispatchTask implements Runnable {
    public final Object listener;
    public final int kind;
    public final Executor executor;
    public final int ttff;

    public FirstFixDispatchTask(LocationManagerCompat.i transport, Executor executor, int ttff) {
        kind = 0;
        listener = transport;
        this.executor = executor;
        this.ttff =  ttff;
    }

    public FirstFixDispatchTask(LocationManagerCompat.m transport, Executor executor, int ttff) {
        kind = 1;
        listener = transport;
        this.executor = executor;
        this.ttff =ttff;
    }

    @Override
    public final void run() {
        // The callback fires only if the transport's stored executor is still the same object
        // captured at construction; otherwise the value is silently dropped.
        switch (kind) {
            default:
                // Kind 1 and any other value compare against field b and call through field a,
                // while kind 0 uses fields c and b.
                LocationManagerCompat.m transport = (LocationManagerCompat.m) listener;
                Executor executor = this.executor;
                int timeToFirstFix = this.ttff;
                if (transport.b == executor) {
                    transport.a.onFirstFix(timeToFirstFix);
                    return;
                }
                return;
            case 0:
                LocationManagerCompat.i statusTransport = (LocationManagerCompat.i) listener;
                Executor currentExecutor = this.executor;
                int firstFixTime = this.ttff;
                if (statusTransport.c == currentExecutor) {
                    statusTransport.b.onFirstFix(firstFixTime);
                    return;
                }
                return;
        }
    }
}
