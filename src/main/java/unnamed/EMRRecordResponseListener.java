package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

/**
 * Reply of MobPatient_EMR_Record: the unwrapped data object is the PatientViewEMRModel. On success
 * the cards are filled from it; otherwise the server message is shown and the cards are filled
 * from no model, which shows the no-EMR text.
 */
public final class EMRRecordResponseListener implements Response.Listener {
    public final ViewEMRActivity activity;

    public EMRRecordResponseListener(ViewEMRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        StaticData.isProgressCancel();
        if (TextUtils.isEmpty(response.toString())) {
            StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
            return;
        }
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
        activity.emrModel = ResponseParser.getInstance().getPatientViewEMRDetails(data.toString());
        if (activity.emrModel == null || !Boolean.TRUE.equals(activity.emrModel.getStatus())) {
            if (activity.emrModel != null && !TextUtils.isEmpty(activity.emrModel.getStatusMsg())) {
                StaticData.showToast(activity, activity.emrModel.getStatusMsg());
            }
            activity.emrModel = null;
        }
        ViewEMRActivity.populateCards(activity);
    }
}
