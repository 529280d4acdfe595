/*
 * Callback asking the implementer to refresh the patient home screen.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface PatientHomeScreenListener {
    void refreshPatientHomeScreen();

}
