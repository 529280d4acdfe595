/*
 * Static accessors over the Pref key-value store: animation flags read with their own defaults,
 * and one string key per home-screen card holding that card's last JSON. Every card getter returns
 * an empty string until its setter has run, and each setter simply overwrites the stored value.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.app.Activity;

import com.tramsun.libs.prefcompat.Pref;

/**
 * Keys over Pref (initialized in YARHealthAppClass): the card stack's animation settings and the
 * last JSON of each home-screen card, which HomeFragment compares to skip re-binding the same data.
 */
public class Prefs {

    /**
     * Only written here, through showProgress; this class has no getter for it.
     */
    public static final String SHOW_PROGRESS = "showProgress";
    public static final String REVERSE_CLICK_ANIMATION = "reverseClickAnimation";
    /** HomeFragment writes this key through Pref directly. */
    public static final String SHOW_INIT_ANIMATION = "showInitAnimation";
    public static final String PARALLAX_ENABLED = "parallaxEnabled";
    public static final String PARALLAX_SCALE = "parallaxScale";
    /**
     * Returned by getParallaxScale whenever no scale has been stored.
     */
    public static final int PARALLAX_SCALE_DEFAULT = -10;

    public static void showProgress(boolean show) {
        Pref.putBoolean(SHOW_PROGRESS, show);
    }

    /**
     * Defaults differ by flag: reverse click animation is off, while the init animation and
     * parallax are on until a false is stored.
     */
    public static boolean isReverseClickAnimationEnabled() {
        return Pref.getBoolean(REVERSE_CLICK_ANIMATION, false);
    }

    public static boolean isShowInitAnimationEnabled() {
        return Pref.getBoolean(SHOW_INIT_ANIMATION, true);
    }

    public static boolean isParallaxEnabled() {
        return Pref.getBoolean(PARALLAX_ENABLED, true);
    }

    /**
     * The activity argument is not read; the value comes from Pref alone.
     */
    public static int getParallaxScale(Activity activity) {
        return Pref.getInt(PARALLAX_SCALE, PARALLAX_SCALE_DEFAULT);
    }

    /**
     * Card keys are written as literals in both the getter and the setter, so renaming one side
     * alone would make the getter read a different, empty entry.
     */
    public static String getAppointmentsData() {
        return Pref.getString("appointmentsData", "");
    }

    public static void setAppointmentsData(String data) {
        Pref.putString("appointmentsData", data);
    }

    public static String getTimelineData() {
        return Pref.getString("timelineData", "");
    }

    public static void setTimelineData(String data) {
        Pref.putString("timelineData", data);
    }

    public static String getCurrentMedicationData() {
        return Pref.getString("currentMedicationData", "");
    }

    public static void setCurrentMedicationData(String data) {
        Pref.putString("currentMedicationData", data);
    }

    public static String getLaboratoryData() {
        return Pref.getString("laboratoryData", "");
    }

    /**
     * A setter call replaces the laboratory JSON outright; nothing is merged with the earlier
     * value.
     */
    public static void setLaboratoryData(String data) {
        Pref.putString("laboratoryData", data);
    }

    public static String getRadiologyData() {
        return Pref.getString("radiologyData", "");
    }

    public static void setRadiologyData(String data) {
        Pref.putString("radiologyData", data);
    }

    public static String getPromotionData() {
        return Pref.getString("promotionData", "");
    }

    public static void setPromotionData(String data) {
        Pref.putString("promotionData", data);
    }

    public static String getForYouHealthEducationData() {
        return Pref.getString("forYouHealthEducationData", "");
    }

    public static void setForYouHealthEducationData(String data) {
        Pref.putString("forYouHealthEducationData", data);
    }

    public static String getInsuranceData() {
        return Pref.getString("insuranceData", "");
    }

    public static void setInsuranceData(String data) {
        Pref.putString("insuranceData", data);
    }
}
