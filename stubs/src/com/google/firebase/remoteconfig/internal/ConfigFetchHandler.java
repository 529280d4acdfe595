// Stand-in for Firebase Remote Config's internal ConfigFetchHandler (firebase-config is not
// served): a fetch reads the served values from the system property "remoteconfig.json" (a JSON
// object) or the file named by "remoteconfig.file"; values that are objects come as JSON text.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigFetchHandler {

    public static class FetchResponse {
        private final Date fetchTime;
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(Date fetchTime, ConfigContainer fetchedConfigs) {
            this.fetchTime = fetchTime;
            this.fetchedConfigs = fetchedConfigs;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }

    // The fetch at the given time, after the task it follows (names as the app's glue calls them).
    public static Task<FetchResponse> d(ConfigFetchHandler handler, Date time, Task<?> previous) {
        try {
            String json = System.getProperty("remoteconfig.json");
            String file = System.getProperty("remoteconfig.file");
            if (json == null && file != null) {
                json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            }
            if (json == null) throw new IllegalStateException("remoteconfig.json / remoteconfig.file not set");
            JSONObject obj = new JSONObject(json);
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(obj.get(key)));
            }
            return Tasks.forResult(new FetchResponse(time, new ConfigContainer(values)));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(),
                    FirebaseRemoteConfigException.Code.UNKNOWN));
        }
    }

    // Once the fetched values are stored, the fetch answers its response.
    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer stored) {
        return Tasks.forResult(response);
    }
}
