// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served by the
// registries here): a config store whose fetch reads the served values from a setting, the
// system property "remoteconfig.json" (a JSON object) or "remoteconfig.file" (the path of a file
// holding one), set by the start command and the tests. Values that are objects are served as
// their JSON text. A fetch that brings changed keys tells the update listeners.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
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
        Map<String, String> values = new HashMap<>();
        try {
            String json = System.getProperty("remoteconfig.json");
            String file = System.getProperty("remoteconfig.file");
            if (json == null && file != null) {
                json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            }
            if (json == null) throw new IllegalStateException("remoteconfig.json / remoteconfig.file not set");
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(obj.get(key)));
            }
        } catch (Exception e) {
            FirebaseRemoteConfigException error = new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(),
                    FirebaseRemoteConfigException.Code.UNKNOWN);
            return Tasks.forException(error);
        }
        Set<String> updated = new HashSet<>();
        Map<String, String> before = fetched != null ? fetched : active;
        for (String key : values.keySet()) if (!values.get(key).equals(before.get(key))) updated.add(key);
        for (String key : before.keySet()) if (!values.containsKey(key)) updated.add(key);
        boolean firstFetch = fetched == null;
        fetched = values;
        if (!firstFetch && !updated.isEmpty()) {
            for (ConfigUpdateListener listener : new ArrayList<>(listeners)) listener.onUpdate(new ConfigUpdate(updated));
        }
        return Tasks.forResult(null);
    }

    // true when the fetched values differ from the active ones and replace them
    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetched.equals(active)) return Tasks.forResult(false);
        active = new HashMap<>(fetched);
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        return fetch.isSuccessful() ? activate() : Tasks.forException(fetch.getException());
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }
}
