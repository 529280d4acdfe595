/*
 * Saves a language code to the default SharedPreferences and applies it as the JVM default Locale
 * and to the given context's Resources configuration. The onAttach overloads read the saved code
 * and reapply it. They fall back either to the current default Locale's language or to a
 * caller-supplied default. setLocale hands back the same Context it was given, changed in place
 * through its Resources.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {

    // the method is used to set the language at runtime
    public static Context setLocale(Context context, String language) {
        // save data to shared preference
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // getSavedLanguage reads this same key. apply writes to disk in the background, but the
        // in-memory value can be read at once.
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();

        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(locale);
            context.createConfigurationContext(config);

        }else{
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.locale=locale;
            resources.updateConfiguration(config,resources.getDisplayMetrics());

        }


        // update configuration
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Runs on every API level after the version branch, so the context's Resources
        // configuration is updated in place whichever branch was taken. Locale lowercases the
        // language code anyway; for example "EN" and "en" both give "en".
        configuration.setLocale(new Locale(language.toLowerCase()));
        resources.updateConfiguration(configuration, displayMetrics);
        return context;
    }

    // the method is used to get the language from shared preference
    public static String getSavedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    // the following methods are overloaded for easy implementation they are used to read language from sharedpreference
    public static Context onAttach(Context context) {
        // setLocale also sets the default Locale, so after one call this fallback already equals
        // the saved language. The device language is therefore used only before anything has been
        // saved.
        String lang = getSavedLanguage(context, Locale.getDefault().getLanguage());
        return setLocale(context, lang);
    }

    public static String getLanguage(Context context) {
        // Reads the saved code only; unlike onAttach, it does not change the Locale or the
        // resources.
        return getSavedLanguage(context,Locale.getDefault().getLanguage());
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        // The caller's default is used only when no language has been saved yet.
        String lang = getSavedLanguage(context,defaultLanguage);
        return setLocale(context, lang);
    }

}
