/*
 * Callback for a relation list click, with position, type, id and relation id.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface PatientReleationListListener {
    void onItemClickPatientReleation(int position, String type, String id, int releationId);
}
