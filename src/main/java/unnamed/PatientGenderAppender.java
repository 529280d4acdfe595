/*
 * Appends a patient's gender and then the given separator to a caller-owned builder.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;

public abstract class PatientGenderAppender {

    public static void appendGender(CurrentPatientsDetailsModel detailsModel, StringBuilder patientDetails, String newLine) {
        patientDetails.append(detailsModel.getGender());
        patientDetails.append(newLine);
    }
}
