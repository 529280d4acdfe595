// Stand-in for Firebase Remote Config's internal ConfigCacheClient (firebase-config is not
// served): holds one ConfigContainer (the fetched or the active values) in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private ConfigContainer container;

    public synchronized ConfigContainer get() {
        return container;
    }

    // The store step, under the name the app's glue calls it by.
    public static Task<ConfigContainer> b(ConfigCacheClient client, boolean updateInMemory, ConfigContainer container, Void unused) {
        if (updateInMemory) {
            synchronized (client) {
                client.container = container;
            }
        }
        return Tasks.forResult(container);
    }
}
