// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (served as firebase-messaging 24.0.1).
// The served class works only on the default FirebaseApp, which the app initialises from its
// hidden options (raw/service_lock), which stay undecoded here; without them its getInstance()
// throws "Default FirebaseApp is not initialized" under Robolectric. This class is compiled over the
// served one with the members the app calls (getInstance, getToken) and getTransportFactory, which
// the served MessagingAnalytics reads when a message reaches a FirebaseMessagingService (null, as
// the served class answers with no FirebaseApp). getToken hands out a registration token made
// once per process and logs it. The rest of the served SDK (the service, RemoteMessage) is used as
// served; the served classes that call its other members (SyncTask, TopicsSubscriber, AutoInit,
// FirebaseMessagingRegistrar) are started only by the served FirebaseMessaging or by a FirebaseApp
// whose components include messaging, which the app's manifest does not register.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        Log.i(TAG, "getToken: " + token);
        return Tasks.forResult(token);
    }

    public static TransportFactory getTransportFactory() {
        return null;
    }
}
