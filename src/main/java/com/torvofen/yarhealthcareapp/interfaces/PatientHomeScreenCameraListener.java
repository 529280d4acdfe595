/*
 * Callbacks to retake or add an insurance photo, and to report whether an insurance image was
 * deleted.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import com.torvofen.yarhealthcareapp.model.insurance.InsuranceImageList;

public interface PatientHomeScreenCameraListener {
    void openCameraRetakeInsurance(InsuranceImageList insuranceImageList);

    void openCameraAddInsurance(String fromPatientHomelist);

    void deleteInsuranceImage(boolean isInsuranceDeleted);
}
