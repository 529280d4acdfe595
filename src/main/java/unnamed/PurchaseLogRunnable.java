/*
 * Logs in-app purchases to the Facebook SDK's purchase tracker. It reads current in-app purchases
 * through the tracker's static billing object and the application context. When that list is
 * empty, it falls back to the purchase history and passes the chosen list to logPurchase with
 * false as the last argument. The shared instance holds no state, so it can be posted repeatedly.
 */
package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker;
import com.facebook.appevents.iap.InAppPurchaseEventManager;

import java.util.ArrayList;

public final class PurchaseLogRunnable implements Runnable {
    public static final PurchaseLogRunnable instance = new PurchaseLogRunnable();

    @Override
    public final void run() {
        FacebookSdk sdk = FacebookSdk.INSTANCE;
        Context applicationContext = FacebookSdk.getApplicationContext();
        InAppPurchaseEventManager manager = InAppPurchaseEventManager.INSTANCE;
        // Both lookups use the same static billing object and the same application context.
        ArrayList<String> purchases = InAppPurchaseEventManager.getPurchasesInapp(applicationContext,
                InAppPurchaseActivityLifecycleTracker.inAppBillingObj);
        ArrayList<String> loggedPurchases;

        // Fall back to the purchase history when there are no current purchases
        if (purchases.isEmpty()) {
            loggedPurchases = InAppPurchaseEventManager.getPurchaseHistoryInapp(applicationContext,
                    InAppPurchaseActivityLifecycleTracker.inAppBillingObj);
        } else {
            loggedPurchases = purchases;
        }

        InAppPurchaseActivityLifecycleTracker tracker = InAppPurchaseActivityLifecycleTracker.INSTANCE;
        InAppPurchaseActivityLifecycleTracker._access$logPurchase(tracker, applicationContext, loggedPurchases, false);
    }
}
