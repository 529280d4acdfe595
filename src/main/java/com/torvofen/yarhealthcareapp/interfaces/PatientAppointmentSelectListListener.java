/*
 * Callback for selecting an appointment list item by its position.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface PatientAppointmentSelectListListener {
    void onSelectItem(int position);
}
