/*
 * Wraps the shared Firebase Remote Config instance: on first use of the class it sets a one-hour
 * minimum fetch interval and starts a fetch-and-activate. Two lookups read the "apiUrl" parameter
 * as JSON and return one field for a given key under its "Android" object. startListener adds a
 * real-time listener that activates pushed values and then passes the given block to a
 * ResponseHandler.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONObject;

import unnamed.ActivateCompleteListener;
import unnamed.DefaultRunnables;
import unnamed.ResponseHandler;
import unnamed.StringBuilderHelper;

public class FakeehRemoteConfig {

    public static final FirebaseRemoteConfig remoteConfig;
    public static Runnable updateBlock;
    public static boolean isMaintenanceOnGoing = false;

    static {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        fetchValues(DefaultRunnables.INSTANCE);
    }

    public static void fetchValues(Runnable block) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(new ResponseHandler(block));
    }

    public static String getBaseUrlFromConfig(String secKey) {
        try {
            String str = remoteConfig.getString("apiUrl");
            JSONObject obj = new JSONObject(str);
            // Expected shape: {"Android":{"<key>":{"apiUrl":..., "interconTerminus":...}}}. An
            // unknown key returns null; malformed JSON, a missing "Android" object or a missing
            // field throws and also ends in null.
            if (obj.optJSONObject("Android").has(secKey)) {
                return obj.optJSONObject("Android").getJSONObject(secKey).getString("apiUrl");
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getInterconTerminusFromConfig(String secKey) {
        try {
            String str = remoteConfig.getString("apiUrl");
            JSONObject obj = new JSONObject(str);
            // Same lookup as getBaseUrlFromConfig, but it returns the interconTerminus field; each
            // failure also yields null.
            if (obj.optJSONObject("Android").has(secKey)) {
                return obj.optJSONObject("Android").getJSONObject(secKey).getString("interconTerminus");
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static void startListener(Runnable block) {
        // On each real-time update the new values are activated at once instead of waiting for the
        // next fetch, and block then runs.
        remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(@NonNull ConfigUpdate configUpdate) {
                Log.d("FakeehRemoteConfig", StringBuilderHelper.newStringBuilder("Updated keys: ").append(configUpdate.getUpdatedKeys()).toString());
                remoteConfig.activate().addOnCompleteListener(new ResponseHandler(block));
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
                // Errors are only logged with their code, and block is not run for them.
                Log.w("FakeehRemoteConfig", StringBuilderHelper.newStringBuilder("Config update error with code: ").append(error.getCode()).toString(), error);
            }
        });
    }
}
