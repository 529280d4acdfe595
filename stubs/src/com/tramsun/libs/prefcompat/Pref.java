// Stand-in for tramsun's prefcompat com.tramsun.libs.prefcompat.Pref (not served by the registries
// here): init and the typed gets and puts the app calls, over the app's default SharedPreferences.
package com.tramsun.libs.prefcompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Pref {
  private static SharedPreferences prefs;

  private Pref() {}

  public static void init(Context context) {
    prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
  }

  public static void putBoolean(String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }

  public static int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public static void putString(String key, String value) {
    prefs.edit().putString(key, value).apply();
  }

  public static String getString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }
}
