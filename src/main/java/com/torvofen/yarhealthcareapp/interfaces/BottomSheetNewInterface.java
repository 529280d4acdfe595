/*
 * Callbacks that deliver a chosen consultation type and location data as strings.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface BottomSheetNewInterface {

    void onGetConsultationType(String consultationType);
    void onGetLocationData(String locationData);
}
