/*
 * Shared Runnable that reads the app's in-app purchases and then its subscriptions, passing each
 * list to the tracker's purchase logger. The final boolean separates the two lists: false for
 * in-app items, true for subscriptions.
 */
package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker;
import com.facebook.appevents.iap.InAppPurchaseEventManager;

import java.util.ArrayList;

public final class InAppPurchaseLogTask implements Runnable {
    /**
     * A single stateless instance is enough, since run keeps no fields.
     */
    public static final InAppPurchaseLogTask instance = new InAppPurchaseLogTask();

    @Override
    public final void run() {
        FacebookSdk unused = FacebookSdk.INSTANCE;
        // Every lookup below uses the application context, so no activity is held.
        Context applicationContext = FacebookSdk.getApplicationContext();
        InAppPurchaseEventManager inAppPurchaseEventManager = InAppPurchaseEventManager.INSTANCE;
        ArrayList<String> purchasesInapp = InAppPurchaseEventManager.getPurchasesInapp(applicationContext, InAppPurchaseActivityLifecycleTracker.g);
        InAppPurchaseActivityLifecycleTracker inAppPurchaseActivityLifecycleTracker = InAppPurchaseActivityLifecycleTracker.INSTANCE;
        // In-app purchases are logged before subscriptions. Both lookups pass the same tracker
        // field g.
        InAppPurchaseActivityLifecycleTracker._access$logPurchase(inAppPurchaseActivityLifecycleTracker, applicationContext, purchasesInapp, false);
        InAppPurchaseActivityLifecycleTracker._access$logPurchase(inAppPurchaseActivityLifecycleTracker, applicationContext, InAppPurchaseEventManager.getPurchasesSubs(applicationContext, InAppPurchaseActivityLifecycleTracker.g), true);
    }
}
