/*
 * Shared Runnable that starts InAppPurchaseAutoLogger unless CrashShieldHandler already marks that
 * class as crashing. Any Throwable from the call is handed to the handler instead of propagating.
 */
package unnamed;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class InAppPurchaseLoggerTask implements Runnable {
   public static final InAppPurchaseLoggerTask instance = new InAppPurchaseLoggerTask();

   @Override
   public final void run() {
      if(!CrashShieldHandler.isObjectCrashing(InAppPurchaseAutoLogger.class)) {
         try {
            InAppPurchaseAutoLogger.INSTANCE.a();
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, InAppPurchaseAutoLogger.class);
         }
      }

   }
}
