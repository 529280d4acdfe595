/*
 * Runs the a method of the in-app purchase auto logger once, unless the crash shield already marks
 * that class as crashing; any throwable goes to the crash shield instead of propagating.
 */
package unnamed;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class AutoLogInAppPurchaseTask implements Runnable {
    public static final AutoLogInAppPurchaseTask INSTANCE = new AutoLogInAppPurchaseTask();

    @Override
    public final void run() {
        if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseAutoLogger.class)) {
            try {
                InAppPurchaseAutoLogger.INSTANCE.a();
            } catch (Throwable e) {
                CrashShieldHandler.handleThrowable(e, InAppPurchaseAutoLogger.class);
            }
        }
    }
}
