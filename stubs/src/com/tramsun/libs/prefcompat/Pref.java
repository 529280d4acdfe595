// Stand-in for tramsun's prefcompat com.tramsun.libs.prefcompat.Pref (not served by the registries
// here): init and putBoolean, as the app calls them, over the app's default SharedPreferences.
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
}
