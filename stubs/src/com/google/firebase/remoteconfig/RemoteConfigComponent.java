// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config is not served):
// hands out the one config store.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
    public FirebaseRemoteConfig getDefault() {
        return FirebaseRemoteConfig.getInstance();
    }
}
