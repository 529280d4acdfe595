/*
 * Handles the server reply to a request to start a video call from an appointment detail screen.
 * It parses the reply and shows a toast and stops on any failure. It logs a start event when
 * analytics exists and production is enabled. It then reads the chat and video details and opens
 * the video calling screen with their tokens and ids.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.UpcomingAppointmentList;
import com.torvofen.yarhealthcareapp.model.VC.ChatDetail;
import com.torvofen.yarhealthcareapp.model.VC.VideoDetail;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class StartVideoCallListener implements Response.Listener {

    public final VCDoctorAppointmentDetailActivity activity;
    public final UpcomingAppointmentList appointmentList;

    public StartVideoCallListener(VCDoctorAppointmentDetailActivity vcDoctorAppointmentDetailActivity, UpcomingAppointmentList upcomingAppointmentList) {
        activity = vcDoctorAppointmentDetailActivity;
        appointmentList = upcomingAppointmentList;
    }


    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        JSONObject mainObj;
        try {
            // isProgressCancel runs before any check, so it is called on every reply, empty or
            // not.
            StaticData.isProgressCancel();
            if (TextUtils.isEmpty(strResponse)){
                Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                return;
            }

            mainObj = ResponseParser.getInstance().ParseDataObject(strResponse);
            // Success falls through the empty branch to the steps below; every other case shows
            // one toast and returns.
            if (mainObj != null && mainObj.has("status") && mainObj.getBoolean("status")) {

            } else {
                // The message shown is statusMsg if non-empty, else errorMessage if non-empty,
                // else the generic text; a null parse result also ends at the generic text.
                if (mainObj != null && mainObj.has("statusMsg") && mainObj.getString("statusMsg").length() > 0) {
                    Toast.makeText(activity, mainObj.getString("statusMsg"), Toast.LENGTH_LONG).show();
                } else if (mainObj != null && mainObj.has("errorMessage") && mainObj.getString("errorMessage").length() > 0){
                    Toast.makeText(activity, mainObj.getString("errorMessage"), Toast.LENGTH_LONG).show();
                } else{
                    Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                }
                return;
            }
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
            return;
        }

        // for firebase events
        try {
            // Event logging is wrapped on its own, so a failure there is only logged and does not
            // stop the call from starting.
            if (activity.analytics != null) {
                if (Config.IS_PRODUCTION_ENABLE) {
                    // The event goes with an empty bundle to both Firebase Analytics and the
                    // Facebook tracker.
                    Bundle bundle = new Bundle();
                    activity.analytics.logEvent("start_vc_call", bundle);
                    FBEventTrack.FacebookEventTrack(activity, "start_vc_call", bundle);
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseAnalytics", e.toString());
        }

        try {
            // A missing chatDetail or videoDetail object throws JSONException, which shows the
            // generic toast.
            String chatDetail = mainObj.getJSONObject("chatDetail").toString();
            String videoDetail = mainObj.getJSONObject("videoDetail").toString();
            Gson gson = new Gson();
            if (TextUtils.isEmpty(chatDetail) || TextUtils.isEmpty(videoDetail)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                return;
            }
            ChatDetail chatDetails = gson.fromJson(chatDetail, ChatDetail.class);
            VideoDetail videoDetails = gson.fromJson(videoDetail, VideoDetail.class);

            // Both tokens must be non-empty, while the room and channel ids are passed along
            // unchecked.
            if (chatDetails == null || videoDetails == null || TextUtils.isEmpty(chatDetails.getChatToken()) || TextUtils.isEmpty(videoDetails.getVideoToken())) {
                Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
            } else {
                Intent vidintent = new Intent(activity, VideoCallingActivity.class);
                // This putExtra overload needs UpcomingAppointmentList to be Serializable or
                // Parcelable.
                vidintent.putExtra("appointmentDetails", appointmentList);
                vidintent.putExtra("VCVideoCallToken", videoDetails.getVideoToken());
                vidintent.putExtra("VCRoomSID", videoDetails.getRoomSid());
                vidintent.putExtra("VCChatToken", chatDetails.getChatToken());
                vidintent.putExtra("VCChannelSID", chatDetails.getChannelSid());
                vidintent.putExtra("isPatient",false);
                // Started for a result with request code 100, which reaches this activity's result
                // handler.
                activity.startActivityForResult(vidintent, 100);
            }
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
            return;
        }

    }
}
