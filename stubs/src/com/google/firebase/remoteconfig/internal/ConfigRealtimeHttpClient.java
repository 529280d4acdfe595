// Stand-in for Firebase Remote Config's internal ConfigRealtimeHttpClient (firebase-config is not
// served). The stand-in has no update stream: a fetch that changes values tells the update
// listeners (FirebaseRemoteConfig), so the stream's step completes at once.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigRealtimeHttpClient {
    public static Task<Void> a(ConfigRealtimeHttpClient client, Task<?> first, Task<?> second) {
        return Tasks.forResult(null);
    }
}
