package unnamed;

import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;

/**
 * The middle part of the "gender | age | nursing station" line: the age and a separator.
 */
public abstract class PatientAgeAppender {
    public static void appendAge(CurrentPatientsDetailsModel detailsModel, StringBuilder patientDetails, String separator) {
        patientDetails.append(detailsModel.getAge());
        patientDetails.append(separator);
    }
}
