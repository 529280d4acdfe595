/*
 * Handles the Volley response for the medical report availability request of
 * TimelineDetailsActivity. On success it logs the raw response, extracts the data object with
 * ResponseParser, turns each reportAvailabilityList entry into a MedicalReportModel appended to
 * the activity's medicalList, then asks the activity to refresh. On failure it shows a generic
 * error toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.MedicalReportModel;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MedicalReportResponseListener implements Response.Listener, Response.ErrorListener {
   public MedicalReportResponseListener(final TimelineDetailsActivity activity, final int code) {
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(final VolleyError error) {
      Toast.makeText(this.activity, this.activity.getResources()
                                                 .getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
           .show();
   }

   @Override
   public void onResponse(final Object response) {
      final TimelineDetailsActivity activity = this.activity;
      final JSONObject              res      = (JSONObject) response;

      try {
         Utils.showApiResponse("/api/Timeline/Mob_GetMedicalReportAvailability", res.toString());

         final JSONObject dataObject = ResponseParser.getInstance().ParseDataObject(res.toString());
         final JSONArray  reports    = dataObject.optJSONArray("reportAvailabilityList");

         // A missing or non-array reportAvailabilityList adds nothing but still reaches the
         // refresh below.
         if (reports != null) for (int i = 0; i < reports.length(); i++) {
            final JSONObject    observation = reports.optJSONObject(i);
            final MedicalReportModel report      = new MedicalReportModel();

            // optString and optBoolean give an empty string and false for absent keys, so a
            // partial entry still yields a model.
            report.setReportName(observation.optString("reportName"));
            report.setReportAvailable(observation.optBoolean("isReportAvailable"));

            // Entries are appended to whatever medicalList already holds.
            activity.medicalList.add(report);
         }

         activity.refreshMedicalReports();
      } catch (final Exception ex) {
         // Any failure is only logged, refreshMedicalReports is then skipped, and models added
         // before the failure stay in the list.
         Log.d(activity.className, "error ", ex);
      }
   }

   public final TimelineDetailsActivity activity;
}
