/*
 * Callback for an appointment selection, with type id, position, member id and relation id.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface PatientAppointmentSelectListListenerNew {
    void onSelectItem(String typeId, int position,int memberId,int releationId);
}
