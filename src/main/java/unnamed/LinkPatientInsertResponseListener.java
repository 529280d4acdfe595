/*
 * Handles the Volley reply to a link-patient request. A true status deletes data through the
 * activity's viewModel, clears cached home screen data and shows a single-button success dialog
 * whose callback wraps this listener. A false status or any exception clears the activity's
 * requestInProgress flag and shows the server's statusMsg or a generic toast.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.LinkPatientPageActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

public class LinkPatientInsertResponseListener implements Response.Listener<JSONObject> {
   public final LinkPatientPageActivity activity;

   public LinkPatientInsertResponseListener(LinkPatientPageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(JSONObject response) {
      // Progress is cancelled before parsing, so it is already dismissed even if building the
      // reply text or ParseDataObject throws outside the try.
      StaticData.isProgressCancel();
      if (!TextUtils.isEmpty(response.toString())) {
         JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(response.toString());

         try {
            boolean status = Boolean.parseBoolean(jsonObject.getString("status"));
            if(status) {
               // The success path leaves requestInProgress unchanged; only the failure and
               // exception paths reset it to false.
               this.activity.viewModel.delete();
               StaticData.clearHomeScreenData();
               String message = this.activity.getResources().getString(R.string.str_patient_link_success);
               String failed = this.activity.getResources().getString(R.string.item_txt_link_patient);
               StaticData.showSingleButtonDialogWithCustomData(this.activity, failed, message, this.activity.getResources().getString(R.string.okay), false, new ResponseCallback2(this));
            } else {
               if(jsonObject.has("statusMsg")) {
                  this.activity.requestInProgress = false;
                  StaticData.showToast(this.activity, jsonObject.getString("statusMsg"));
               } else {
                  this.activity.requestInProgress = false;
                  StaticData.showToast(this.activity, this.activity.getResources().getString(R.string.something_went_wrong));
               }
            }

            StaticData.isProgressCancel();
         } catch (Exception e) {
            // Any exception, including a JSONException from a missing status key, is reported with
            // the generic toast.
            this.activity.requestInProgress = false;
            StaticData.showToast(this.activity, this.activity.getResources().getString(R.string.something_went_wrong));
         }

         StaticData.isProgressCancel();
      } else {
         StaticData.isProgressCancel();
      }

   }
}
