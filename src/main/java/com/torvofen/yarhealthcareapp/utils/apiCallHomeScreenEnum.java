package com.torvofen.yarhealthcareapp.utils;

/**
 * Which home-screen cards request fresh data when the home screen loads. The cards that are off
 * here show their cached data and are fetched when first expanded (HomeFragment
 * callOnSelectedModuleAPI).
 */
public class apiCallHomeScreenEnum {
    public static boolean Appointments = true;
    public static boolean Timeline = false;
    public static boolean Medication = false;
    public static boolean Laboratory = false;
    public static boolean Radiology = false;
    public static boolean Promotions = true;
    public static boolean HealthEducation = true;
    public static boolean Insurance = true;
}
