// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served by the
// registries here): a config store whose fetch reads the served values from a setting, the
// system property "remoteconfig.json" (a JSON object) or "remoteconfig.file" (the path of a file
// holding one), set by the start command and the tests (internal/ConfigFetchHandler). Activate
// makes the fetched values the active ones; a fetch that changes keys tells the update listeners.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    private final ConfigCacheClient fetchedConfigs = new ConfigCacheClient();
    private final ConfigCacheClient activatedConfigs = new ConfigCacheClient();
    private final List<ConfigUpdateListener> listeners = new ArrayList<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch() {
        Task<ConfigFetchHandler.FetchResponse> response = ConfigFetchHandler.d(fetchHandler, new Date(), Tasks.forResult(null));
        if (!response.isSuccessful()) return Tasks.forException(response.getException());
        ConfigContainer before = fetchedConfigs.get() != null ? fetchedConfigs.get() : activatedConfigs.get();
        ConfigContainer fetched = response.getResult().getFetchedConfigs();
        ConfigCacheClient.b(fetchedConfigs, true, fetched, null);
        Set<String> updated = changedKeys(before, fetched);
        if (before != null && !updated.isEmpty()) {
            for (ConfigUpdateListener listener : new ArrayList<>(listeners)) listener.onUpdate(new ConfigUpdate(updated));
        }
        return a(ConfigFetchHandler.b(response.getResult(), fetched).getResult());
    }

    // true when the fetched values differ from the active ones and replace them
    public synchronized Task<Boolean> activate() {
        ConfigContainer fetched = fetchedConfigs.get();
        if (fetched == null || changedKeys(activatedConfigs.get(), fetched).isEmpty()) return Tasks.forResult(false);
        ConfigCacheClient.b(activatedConfigs, true, fetched, null);
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        return fetch.isSuccessful() ? f(this, null) : Tasks.forException(fetch.getException());
    }

    public synchronized String getString(String key) {
        ConfigContainer active = activatedConfigs.get();
        String value = active == null ? null : active.getConfigs().get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }

    // The steps of fetch and activate, under the names the app's glue calls them by.
    public static Task<Void> a(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    public static Task<Void> e(ConfigContainer defaults) {
        return Tasks.forResult(null);
    }

    public static Task<Boolean> f(FirebaseRemoteConfig config, Void unused) {
        return config.activate();
    }

    public static Boolean i(FirebaseRemoteConfig config, Task<FirebaseRemoteConfigInfo> info) {
        return info.isSuccessful();
    }

    private static Set<String> changedKeys(ConfigContainer before, ConfigContainer after) {
        Map<String, String> old = before == null ? Collections.emptyMap() : before.getConfigs();
        Set<String> keys = new HashSet<>(old.keySet());
        keys.addAll(after.getConfigs().keySet());
        keys.removeIf(k -> String.valueOf(old.get(k)).equals(String.valueOf(after.getConfigs().get(k))));
        return keys;
    }
}
