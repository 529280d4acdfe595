// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (firebase-config is not served):
// the type the app's glue names; nothing reads its members.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
}
