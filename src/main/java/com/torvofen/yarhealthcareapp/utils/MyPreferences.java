/*
 * Process-wide store for app settings and user data. It wraps an EncryptedSharedPreferences file
 * whose key comes from an AES256-GCM MasterKey. init(Context) must run before getInstance, which
 * otherwise throws. The prefs and editor fields are static and shared, and every constructor call
 * rebuilds them. Typed getters and setters sit alongside Gson-serialised objects: the home card
 * list, a calendar event map, login data and lock/unlock slot data. Login data, slot data and the
 * base URL are also passed through StaticData encryption before they are written. Setters commit
 * synchronously, while clearPreferences uses apply.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.torvofen.yarhealthcareapp.model.HomeCardModel;
import com.torvofen.yarhealthcareapp.model.LockUnlockSlotModel;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

public class MyPreferences {
    /**
     * Set only by init; getInstance throws a RuntimeException until then.
     */
    public static MyPreferences instance;
    /**
     * If creating the master key or the file throws, the exception is only printed. prefs then
     * stays null, or keeps the value from an earlier init.
     */
    public static SharedPreferences prefs;
    /**
     * One editor is shared by every setter. Anything put through it is written by the next commit
     * from any method.
     */
    public static SharedPreferences.Editor editor;
    public static final String IS_NOTIFICATION_SHOW = "is_notofication_show";
    public static final String LAST_APP_VERSION = "last_app_version";
    public static final String Showclearall = "Showclearall";

    public static final String IS_PATIENT = "is_patient";
    public static final String IS_DOCTOR = "is_doctor";
    public static final String SET_USER_TYPE = "userType";
    public static final String INC_Indication = "inc_indication";
    public static final String IS_LOGIN = "is_login";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String BASE_URL = "base_url";
    public static final String UPCOMING_APPT_REFRESH = "upcoming_appt_refresh";
    public static final String APPOINTMENT_COUNT = "appointment_count";
    public static final String KEEP_ME_LOGIN = "keep_me_login";
    public static final String APPLIED_LANGUAGE = "Applied_language";
    public static final String IS_GENERAL_HEALTH_TAP = "is_general_health_tap";
    public static final String BookingReschduleConfirm = "BookingReschduleConfirm";
    public static final String ReschduleConfirm = "ReschduleConfirm";
    public static final String Stop_logout_msg = "Stop_logout_msg";
    public static final String SwitchPatientFirst = "switchpatientfirst";
    public static final String ShowLocationPopupOnce = "ShowLocationPopupOnce";
    public static final String App_Stop_CHECKINAPI = "App_Stop_CheckinAPI";
    public static final String App_invMastServiceID = "App_invMastServiceID";
    public static final String App_getRelationTypeId = "App_getRelationTypeId";
    public static final String App_getRELATION_MRNO = "getRELATION_MRNO";
    public static final String App_Stop_HomeAPI = "App_Stop_HomeAPI";
    public static final String LockUnLockEnable = "LockUnLockEnable";
    public static final String LockUnLockAPIflow = "LockUnLockAPIflow";
    public static final String LockUnLockDate = "LockUnLockDate";
    public static final String REPORT_ISSUE_SADR = "sAdr";

    public static final String hlptpwAwwrjJLayer = "SockethlptpwAwwrjJ";

    /**
     * Holds the same string that getUserCard and storeUserCard use as a literal key.
     */
    public static final String STORE_CARD_LIST = "cardlistpos";

    public static final String PARENT_MRN = "parentMRN";
    public static final String RELATION_MRN = "relationMRN";


    public void store_hlptpwAwwrjJ(String password)
    {
        // The remove and the following put go through the same editor before one commit, so
        // afterwards the key holds the new value.
        if (prefs.contains(hlptpwAwwrjJLayer) && !getStringValue(hlptpwAwwrjJLayer).isEmpty()) {
            editor.remove(hlptpwAwwrjJLayer);
        }
        setStringValue(hlptpwAwwrjJLayer,password);
    }

    public void store_sAdr(String password)
    {
        if (prefs.contains(REPORT_ISSUE_SADR) && !getStringValue(REPORT_ISSUE_SADR).isEmpty()) {
            editor.remove(REPORT_ISSUE_SADR);
        }
        setStringValue(REPORT_ISSUE_SADR,password);
    }
    public void saveEncryptionPassword(String password) {
        if (prefs.contains(INC_Indication) && !getStringValue(INC_Indication).isEmpty()) {
            editor.remove(INC_Indication);
        }
        setStringValue(INC_Indication,password);
    }


    /**
     * Each new instance calls encryption, which replaces the static prefs and editor for every
     * holder of the class.
     */
    public MyPreferences(Context context) {
        encryption(context);
    }

    public static void encryption(Context context) {
        MasterKey masterKey = null;
        try {
            masterKey =
                    new MasterKey.Builder(context)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build();
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        try {
            // Keys are encrypted with AES256-SIV, which is deterministic, so a lookup by the same
            // plain key finds the same entry. Values use AES256-GCM.
            prefs = EncryptedSharedPreferences.create(
                    context,
                    "yarhealthcareapp",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        // The editor is created only when the file opened. Otherwise any setter call fails with a
        // NullPointerException.
        if (prefs != null) {
            editor = prefs.edit();
        }

    }


    public static MyPreferences getInstance() {
        // The field is copied into a local, so the null check and the return both use the same
        // reference.
        MyPreferences localInstance = instance;
        if (localInstance == null) {
            throw new RuntimeException("Must run init(Application application) before an instance can be obtained");
        }

        return localInstance;
    }

    public static void init(Context context) {
        instance = new MyPreferences(context);
    }

    public void clearPreferences() {
        // A fresh editor replaces the shared one. clear plus apply removes every key, including
        // login data, the base URL and calendar events, and the write finishes in the background.
        editor = prefs.edit();
        editor.clear();
        editor.apply();

    }

    public List<HomeCardModel> getUserCard() {
        Gson gson = new Gson();
        // When no card list has been stored, the default is "", and Gson returns null for empty
        // input, so callers must handle null.
        String json = prefs.getString("cardlistpos", "");
        Type type = new TypeToken<List<HomeCardModel>>() {
        }.getType();
        List<HomeCardModel> LinkedTreeMap = gson.fromJson(json, type);
        return LinkedTreeMap;
    }

    /**
     * Accepts any object, but getUserCard reads it back as List<HomeCardModel>, so only such a
     * list round-trips.
     */
    public void storeUserCard(Object list) {
        Gson gson = new Gson();
        String jsonS = gson.toJson(list);
        editor.putString("cardlistpos", jsonS);
        editor.commit();
    }


    /**
     * All events are kept as one JSON object mapping event id to message. For example, {"7":"A"}
     * with setCalEvent("B","9") becomes {"7":"A","9":"B"}, and an id that is already present gets
     * its message replaced.
     */
    public void setCalEvent(String eventMsg, String eventId) {
        Gson gson = new Gson();
        HashMap<String, String> eventMap = new HashMap<>();
        String jsonS = prefs.getString("cal_event", "");
        // An empty string means nothing is stored, either never set or emptied by clearCalEvent,
        // so a new map is started.
        if (jsonS.length() != 0) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            eventMap = gson.fromJson(jsonS, type);
            eventMap.put(eventId, eventMsg);
        } else {
            eventMap.put(eventId, eventMsg);
        }
        jsonS = gson.toJson(eventMap);
        editor.putString("cal_event", jsonS);
        editor.commit();
    }

    public String getCalEvent(String eventId) {
        Gson gson = new Gson();
        HashMap<String, String> eventMap = new HashMap<>();
        String jsonS = prefs.getString("cal_event", "");
        if (jsonS.length() != 0) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            eventMap = gson.fromJson(jsonS, type);
            // Returns "" both when the id is absent and when no events are stored.
            if (eventMap.containsKey(eventId)) {
                return eventMap.get(eventId);
            }
        }
        return "";
    }

    public void removeCalEvent(String eventId) {
        Gson gson = new Gson();
        HashMap<String, String> eventMap = new HashMap<>();
        String jsonS = prefs.getString("cal_event", "");
        // When nothing is stored, nothing is written back.
        if (jsonS.length() != 0) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            eventMap = gson.fromJson(jsonS, type);
            eventMap.remove(eventId);
            jsonS = gson.toJson(eventMap);
            editor.putString("cal_event", jsonS);
            editor.commit();
        }
    }

    /**
     * Returns an empty map rather than null when no events are stored.
     */
    public HashMap<String, String> getAllCalEvent() {
        Gson gson = new Gson();
        HashMap<String, String> eventMap = new HashMap<>();
        String jsonS = prefs.getString("cal_event", "");
        if (jsonS.length() != 0) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            eventMap = gson.fromJson(jsonS, type);
        }
        return eventMap;
    }

    public void clearCalEvent() {
        // Stores an empty string instead of removing the key; every calendar reader treats "" as
        // no events.
        editor.putString("cal_event", "");
        editor.commit();
    }

    public void storeUserLoginData(LoginUserModel data) {
        Gson gson = new Gson();
        String jsonS = gson.toJson(data);
        if (!TextUtils.isEmpty(jsonS)) {
            String encryptedString = StaticData.encryptStringData(jsonS);
            editor.putString("user_login_data", encryptedString);
        } else {
            editor.putString("user_login_data", jsonS);
        }
        editor.commit();
    }

    public LoginUserModel getUserloginData() {
        Gson gson = new Gson();
        String json = prefs.getString("user_login_data", "");
        // A non-empty stored value is decrypted with StaticData before parsing. An empty value
        // skips decryption, and Gson returns null for "".
        if (!TextUtils.isEmpty(json)) {
            String decriptionString = StaticData.decryptStringData(json);
            Type type = new TypeToken<LoginUserModel>() {
            }.getType();
            LoginUserModel data = gson.fromJson(decriptionString, type);
            return data;
        }

        Type type = new TypeToken<LoginUserModel>() {
        }.getType();
        LoginUserModel data = gson.fromJson(json, type);
        return data;
    }

    public void storeUserLockUnlockSlotData(LockUnlockSlotModel data) {
        Gson gson = new Gson();
        String jsonS = gson.toJson(data);
        if (!TextUtils.isEmpty(jsonS)) {
            String encryptedString = StaticData.encryptStringData(jsonS);
            editor.putString("user_lock_unlock_data", encryptedString);
        } else {
            editor.putString("user_lock_unlock_data", jsonS);
        }
        editor.commit();
    }

    public LockUnlockSlotModel getUserLockUnlockSlotData() {
        Gson gson = new Gson();
        String json = prefs.getString("user_lock_unlock_data", "");
        // The same flow as getUserloginData: a non-empty value is decrypted then parsed, while an
        // empty one parses to null.
        if (!TextUtils.isEmpty(json)) {
            String decriptionString = StaticData.decryptStringData(json);
            Type type = new TypeToken<LockUnlockSlotModel>() {
            }.getType();
            LockUnlockSlotModel data = gson.fromJson(decriptionString, type);
            return data;
        }

        Type type = new TypeToken<LockUnlockSlotModel>() {
        }.getType();
        LockUnlockSlotModel data = gson.fromJson(json, type);
        return data;
    }

    /**
     * commit blocks until the write finishes, and its boolean result is ignored.
     */
    public void setBooleanValue(String key, boolean isValue) {
        editor.putBoolean(key, isValue);
        editor.commit();
    }

    public boolean getBooleanValue(String key) {
        // Returns false for a missing key.
        return prefs.getBoolean(key, false);
    }

    public void setIntValue(String key, int isValue) {
        editor.putInt(key, isValue);
        editor.commit();
    }

    public int getIntValue(String key) {
        // Returns 0 for a missing key.
        return prefs.getInt(key, 0);
    }

    public void setStringValue(String key, String isValue) {
        editor.putString(key, isValue);
        editor.commit();
    }

    public String getStringValue(String key) {
        // Returns "" for a missing key; the store_* methods and saveEncryptionPassword rely on
        // this in their isEmpty checks.
        return prefs.getString(key, "");
    }

    public void setBaseUrl(String value) {
        // Only non-empty URLs are encrypted; an empty value is stored unchanged.
        if (!TextUtils.isEmpty(value)) {
            String encryptedString = StaticData.encryptStringData(value);
            editor.putString("base_url", encryptedString);
        } else {
            editor.putString("base_url", value);
        }
        editor.commit();
    }

    public String getBaseUrl() {
        if (!TextUtils.isEmpty(BASE_URL)) {
            return StaticData.decryptStringData(prefs.getString("base_url", ""));
        }
        return prefs.getString("base_url", "");
    }
}
