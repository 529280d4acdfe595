/*
 * Handles the join-now reply. The progress dialog closes first, and then the parsed data decides
 * between opening the call screen and showing a toast. message starts as the generic text. It is
 * replaced only by a non-empty statusMsg, and only when status is false or absent. Each failing
 * case handled here ends in the single toast at the bottom.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.VC.ChatDetail;
import com.torvofen.yarhealthcareapp.model.VC.VideoDetail;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Join now" of a patient's video appointment: with status true and both tokens the call screen
 * opens for the patient (result code 100 back to the detail screen); otherwise the server's
 * message or "can not start video call" is shown.
 */
public class StartCallSuccessListener implements Response.Listener<String> {
    public final VCAppointmentDetailActivity activity;

    public StartCallSuccessListener(VCAppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        StaticData.isProgressCancel();
        String message = activity.getResources().getString(R.string.can_not_start_video_call);
        try {
            // An empty body skips parsing. data stays null, so the generic message is shown.
            JSONObject data = TextUtils.isEmpty(response) ? null : ResponseParser.getInstance().ParseDataObject(response);
            // org.json's getBoolean also accepts the strings "true" and "false". Any other value
            // throws and ends in the generic toast.
            if (data != null && data.has("status") && data.getBoolean("status")) {
                Gson gson = new Gson();
                // If the chatDetail or videoDetail object is missing, a JSONException is thrown,
                // which leads to the generic toast.
                ChatDetail chatDetail = gson.fromJson(data.getJSONObject("chatDetail").toString(), ChatDetail.class);
                VideoDetail videoDetail = gson.fromJson(data.getJSONObject("videoDetail").toString(), VideoDetail.class);
                // If status is true but a token is empty, the generic toast still appears, because
                // the server's statusMsg is read only in the else branch.
                if (chatDetail != null && videoDetail != null && !TextUtils.isEmpty(chatDetail.getChatToken()) && !TextUtils.isEmpty(videoDetail.getVideoToken())) {
                    Intent intent = new Intent(activity, VideoCallingActivity.class);
                    intent.putExtra("appointmentDetails", activity.appointmentModel);
                    intent.putExtra("VCVideoCallToken", videoDetail.getVideoToken());
                    intent.putExtra("VCChatToken", chatDetail.getChatToken());
                    intent.putExtra("isPatient", true);
                    activity.startActivityForResult(intent, 100);
                    // Returning here skips the toast once the call screen has been launched.
                    return;
                }
            } else if (data != null && data.has("statusMsg") && data.getString("statusMsg").length() > 0) {
                message = data.getString("statusMsg");
            }
        } catch (JSONException e) {
            // falls through to the generic message
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
