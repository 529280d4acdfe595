/*
 * Runs one of two deferred calls chosen by which constructor built it, reusing the same four
 * fields for both argument sets. Kind 0 delivers a location status change: it reads field a of the
 * LocationManagerCompat.l object and, when that is not null, calls onStatusChanged on its field b
 * with the provider name, status and extras. Kind 1 passes an uploader, transport context, attempt
 * number and callback to the static Uploader.b.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.location.LocationManagerCompat;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int code;
    public final Object extras;

    public DispatchRunnable(
            LocationManagerCompat.l provider,
            String fourth,
            int third,
            Bundle second
    ) {
        this.kind = 0;
        this.first = provider;
        this.second = fourth;
        this.code = third;
        this.extras = second;
    }

    public DispatchRunnable(
            Uploader uploader,
            TransportContext transportContext,
            int attemptNumber,
            Runnable callback
    ) {
        this.kind = 1;
        this.first = uploader;
        this.second = transportContext;
        this.code = attemptNumber;
        this.extras = callback;
    }

    @Override
    public final void run() {
        // Kind 1 is the only other value the constructors set, and it reaches the default branch.
        switch (this.kind) {
            case 0: {
                LocationManagerCompat.l provider = (LocationManagerCompat.l) first;
                String provider1 = (String) second;
                int status = this.code;
                Bundle extras = (Bundle) this.extras;

                // Field a is read when run executes, not at construction, so a value cleared in
                // between skips the callback.
                LocationManagerCompat.k listener = provider.a;
                if (listener != null) {
                    listener.b.onStatusChanged(provider1, status, extras);
                }
                break;
            }
            default: {
                Uploader uploader = (Uploader) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                int attemptNumber = this.code;
                Runnable callback = (Runnable) this.extras;

                Uploader.b(
                        uploader,
                        transportContext,
                        attemptNumber,
                        callback
                );
                break;
            }
        }
    }
}
