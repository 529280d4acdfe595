/*
 * Callback that delivers the PatientNationalityIdModel chosen from a nationality id list.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import com.torvofen.yarhealthcareapp.model.PatientNationalityIdModel;

public interface PatientNationalityIdSelectListListener {
    void onNationalityIdSelection(PatientNationalityIdModel patientNationalityIdModel);

}
