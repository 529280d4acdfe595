/*
 * Sets up process-wide state when the app starts. attachBaseContext wraps the base context through
 * LocaleHelper with "en". onCreate initialises preferences, destroys a throwaway WebView,
 * publishes the static instance and creates the chat client manager. It then reads an encrypted
 * JSON resource and initialises Firebase from it inside the decrypt callback. That callback can
 * complete after onCreate returns, so other code cannot assume Firebase is ready once onCreate
 * ends. Facebook setup runs only in production, and the remote config listener starts last.
 */
package com.torvofen.yarhealthcareapp;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.utils.FakeehRemoteConfig;
import com.torvofen.yarhealthcareapp.utils.LocaleHelper;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.Obfuscator;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.ChatClientManager;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.tramsun.libs.prefcompat.Pref;

import org.json.JSONException;
import org.json.JSONObject;

import tgio.rncryptor.RNCryptorNative;

import unnamed.RemoteConfigUpdateBlock;
import unnamed.StartupRunnable;

public class YARHealthAppClass extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    public static YARHealthAppClass instance;
    public ChatClientManager chatClientManager;


    public static YARHealthAppClass getInstance() {
        return instance;
    }

    /**
     * Initializes Firebase with the options read from the given configuration JSON.
     */

    public static void initFirebase(YARHealthAppClass application, JSONObject jsonObject) {
        // Expects the layout of a Firebase services JSON. The API key comes from
        // client[0].api_key[0].current_key, the app id from
        // client[0].client_info.mobilesdk_app_id, and the URL, project id, bucket and sender id
        // (project_number) from project_info. Any missing key throws JSONException, which is only
        // printed, and Firebase is left uninitialised by this call.
        try {
            FirebaseApp.initializeApp(application , new FirebaseOptions.Builder()
                    .setApiKey(jsonObject.getJSONArray("client").getJSONObject(0).getJSONArray("api_key").getJSONObject(0).getString("current_key"))
                    .setApplicationId(jsonObject.getJSONArray("client").getJSONObject(0).getJSONObject("client_info").getString("mobilesdk_app_id"))
                    .setDatabaseUrl(jsonObject.getJSONObject("project_info").getString("firebase_url"))
                    .setProjectId(jsonObject.getJSONObject("project_info").getString("project_id"))
                    .setStorageBucket(jsonObject.getJSONObject("project_info").getString("storage_bucket"))
                    .setGcmSenderId(jsonObject.getJSONObject("project_info").getString("project_number"))
                    .build());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    public ChatClientManager getChatClientManager() {
        return chatClientManager;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Pref is initialised first, before any later startup step runs.
        Pref.init(this);
        // Create and destroy a WebView once at startup; failures are only logged
        try {
            new WebView(this).destroy();
        } catch (Exception e) {
            Log.d("webviewDestory", "error", e);
        }
        // The instance is published before the chat manager and the rest of startup, so
        // getInstance is already non-null while those steps run.
        instance = this;
        chatClientManager = new ChatClientManager(getApplicationContext());
        Obfuscator obfuscator = new Obfuscator();
        String jsonObject = obfuscator.readJsonFromRaw(this, R.raw.service_lock);

        // The resource text goes to revealEncStringData, whose callback starts
        // RNCryptorNative.decryptAsync with the key from open().
        obfuscator.revealEncStringData(jsonObject, (encryptedString, e) -> {
            RNCryptorNative.decryptAsync(encryptedString, obfuscator.open(), new RNCryptorNative.RNCryptorNativeCallback() {
                @Override
                public void done(@Nullable String encrypted, @Nullable Exception error) {
                    try {
                        // The JSON is built from encryptedString, the string handed to the outer
                        // lambda, not from the callback's parameters. A parse failure is only
                        // printed.
                        JSONObject jsonObject = new JSONObject(encryptedString);
                        initFirebase(YARHealthAppClass.this , jsonObject);



                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            });

            return null;
        });


        /* Facebook SDK setup, production only */
        if(Config.IS_PRODUCTION_ENABLE){
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.setAdvertiserIDCollectionEnabled(true);
            FacebookSdk.fullyInitialize();
        }



        MyPreferences.init(this);
        // The update block is assigned before startListener is called with
        // StartupRunnable.initTask.
        FakeehRemoteConfig.updateBlock =  RemoteConfigUpdateBlock.INSTANCE;
        FakeehRemoteConfig.startListener(StartupRunnable.initTask);
    }
}
