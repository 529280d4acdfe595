/*
 * A shared Runnable that writes the event queue's pending collection to the event store and then
 * swaps in an empty one. It is skipped while the crash shield flags the queue class, and any
 * throwable is passed to the shield's handler.
 */
package unnamed;

import com.facebook.appevents.AppEventCollection;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class AppEventFlushTask implements Runnable {
    public static final AppEventFlushTask INSTANCE = new AppEventFlushTask();

    @Override
    public final void run() {
        AppEventQueue appEventQueue = AppEventQueue.INSTANCE;
        if (CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
            return;
        }
        try {
            AppEventStore.persistEvents(AppEventQueue.c);
            // This runs only after persisting succeeds, so if persistEvents throws, the old
            // collection stays in place.
            AppEventQueue.c = new AppEventCollection();
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, AppEventQueue.class);
        }
    }
}
