/*
 * One class serves three screens and keeps whichever it was built with in target. onErrorResponse
 * casts target to Context, which fits the two activities. onResponse casts it to
 * DoctorsSlotFragmentRadiology and the reply to String, so only the fragment's instance may
 * receive a slot reply.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.bookappointment.BookAppointmentDoctorSlotRadiologyModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocSurgicalProcedureActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.LabReportListActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

import java.util.List;

/**
 * The two doctor screens use it as their error listener; the radiology slot fragment uses it for
 * the slot reply, which it handles like ResponseCallback3 does for DoctorsSlotFragment.
 */
public final class LabReportErrorHandler implements Response.Listener, Response.ErrorListener {
    public final Object target;

    public LabReportErrorHandler(DocSurgicalProcedureActivity target) {
        this.target = target;
    }

    public LabReportErrorHandler(LabReportListActivity target) {
        this.target = target;
    }

    public LabReportErrorHandler(DoctorsSlotFragmentRadiology target) {
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley((android.content.Context) target, error);
    }

    @Override
    public void onResponse(Object response) {
        DoctorsSlotFragmentRadiology fragment = (DoctorsSlotFragmentRadiology) target;
        // A null or empty reply skips parsing, but the progress dialog below is still closed.
        if (!TextUtils.isEmpty((String) response)) {
            try {
                JSONObject data = ResponseParser.getInstance().ParseDataObject((String) response);
                // Without a data object or its mobDoctorSlotsModel array, the slots are not
                // redrawn at all.
                if (data != null && data.has("mobDoctorSlotsModel")) {
                    List<BookAppointmentDoctorSlotRadiologyModel> slots = ResponseParser.getInstance().getDoctorSlotRadiologyDetails(data.getJSONArray("mobDoctorSlotsModel"));
                    // Only the first slot model is kept; an empty result redraws the previous one.
                    if (!slots.isEmpty()) {
                        fragment.appointmentModel = slots.get(0);
                    }
                    // Redraws for the date already selected, using either the new first slot model
                    // or the one kept from before.
                    fragment.showSlotsForDate(fragment.selectedDate);
                }
            } catch (Exception e) {
                // A parse failure is only logged; the progress cancel sits outside the try, so the
                // dialog closes either way.
                Log.d(fragment.logTag, "error", e);
            }
        }
        StaticData.isProgressCancel();
    }
}
