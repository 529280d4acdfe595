/*
 * Books or reschedules the slot picked in DoctorsSlotFragment and handles the server's reply. When
 * the dialog's positive button is pressed, onPositiveButtonClick builds a JSON body from the
 * fragment's fields and the login preferences. It picks one of four endpoints by guest status and
 * reschedule mode, then posts the body with a second instance of this class as the success
 * listener. That instance's onResponse either opens a confirmation screen, after logging analytics
 * and syncing the device calendar, or shows the server's error message. All state is read from or
 * written to the shared fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.Prefs;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public final class AppointmentBookingHandler implements AlertDialogListner, Response.Listener {
    /**
     * The fragment supplies every input of the request and receives webIntent; both callbacks
     * depend on it.
     */
    public final DoctorsSlotFragment fragment;

    @Override
    public void onPositiveButtonClick(DialogInterface dialog) {
        DoctorsSlotFragment fragment = this.fragment;
        // Without a connection nothing is built or sent; only the toast at the end is shown.
        if (Connectivity.isConnected(fragment.getContext())) {
            String bookslot = fragment.selectedSlotId;
            // url is only set inside the try, so if a JSONException is thrown first, the post
            // still goes out with this empty path and whatever fields were put so far.
            String url = "";
            JSONObject jsonObject = new JSONObject();
            try {
                // MRNO is sent only for a logged-in user with a non-empty number; otherwise the
                // key is left out of the body.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                if (StaticData.isCheckGuestUser()) {
                    jsonObject.put("IsGuestUser", true);
                } else {
                    jsonObject.put("IsGuestUser", false);
                }
                // virtualType is sent as IsVc and later also chooses which confirmation screen
                // opens.
                jsonObject.put("IsVc", fragment.virtualType);
                // Reschedule and new booking use different key casing (ScheduleSettingsDtlsId vs
                // scheduleSettingsDtlsId, LocationCode vs locationCode); JSON keys are
                // case-sensitive, so keep each set exactly as it is.
                if (fragment.reschedule) {
                    if (StaticData.isCheckGuestUser()) {
                        url = "/api/GuestUser/Mob_Reschedule_AppointmentGuest";
                    } else {
                        url = "/api/eAppointment/Mob_Reschedule_Appointment";
                    }
                    jsonObject.put("ScheduleSettingsDtlsId", bookslot);
                    jsonObject.put("LocationCode", fragment.doctorSlotModel.getLocationCode());
                    jsonObject.put("HospitalId", fragment.doctorSlotModel.getHospitalId());
                    jsonObject.put("IsReschedule", 1);
                    jsonObject.put("ReApptAllocationId", fragment.apptReallocationId);
                    jsonObject.put("OldLocationCode", fragment.oldLocationCode);
                    // A vcInfoId of null, "" or "0" counts as no video-call record, so only
                    // OldApptIsVc is sent; any other value, for example "57", adds VCInfoId as
                    // well.
                    if (fragment.vcInfoId == null || fragment.vcInfoId.equalsIgnoreCase("") || fragment.vcInfoId.equalsIgnoreCase("0")) {
                        jsonObject.put("OldApptIsVc", fragment.vcMode);
                    } else {
                        jsonObject.put("VCInfoId", fragment.vcInfoId);
                        jsonObject.put("OldApptIsVc", fragment.vcMode);
                    }
                } else {
                    if (StaticData.isCheckGuestUser()) {
                        url = "/api/GuestUser/Mob_SaveAppointmentGuest";
                    } else {
                        url = "/api/eAppointment/Mob_SaveAppointment";
                    }
                    jsonObject.put("scheduleSettingsDtlsId", bookslot);
                    jsonObject.put("HospitalId", fragment.doctorSlotModel.getHospitalId());
                    jsonObject.put("locationCode", fragment.doctorSlotModel.getLocationCode());
                    jsonObject.put("IsRadiologyAppointment", false);
                }
            } catch (JSONException e) {
                Log.e(fragment.logTag, "JSONException", e);
            }
            // The progress dialog is raised before posting; the reply handler dismisses it.
            VolleyClient client = new VolleyClient(fragment.getContext());
            StaticData.isProgressShow(fragment.getActivity(), fragment.getResources().getString(R.string.pleasewait));
            // A new instance bound to the same fragment handles the success reply; a MultiCallback
            // built on the same fragment is passed as the last listener.
            client.sendPostRequestWithJsonPara(fragment.getContext(), url, jsonObject, new AppointmentBookingHandler(fragment, 1), new MultiCallback(fragment));
            return;
        }
        StaticData.showToast(fragment.getContext(), fragment.getResources().getString(R.string.internetnotavailable));
    }

    /**
     * Handles the reply to the post above. A null response is ignored entirely, including the
     * progress indicator.
     */
    @Override
    public void onResponse(Object object) {
        DoctorsSlotFragment fragment = this.fragment;
        JSONObject response = (JSONObject) object;
        // Throws NullPointerException at once if this handler was built without a fragment.
        Objects.requireNonNull(fragment);
        if (response != null) {
            try {
                // A non-null "data" object means success; otherwise the body must carry
                // "errorMessage".
                if (!response.isNull("data")) {
                    ViewAllAppointmentModel viewAllAppointmentModel = ResponseParser.getInstance().getAllAppointmentList(response.getJSONObject("data"));
                    StaticData.isProgressCancel();
                    // If parsing yields null, the progress is already dismissed and nothing else
                    // happens.
                    if (viewAllAppointmentModel != null) {
                        // Events go to both analytics and the Facebook tracker only in production
                        // builds and only when the fragment holds an analytics instance.
                        if (fragment.analytics != null && Config.IS_PRODUCTION_ENABLE) {
                            if (fragment.reschedule) {
                                Bundle bundle = new Bundle();
                                fragment.analytics.logEvent("reschedule_appointment", bundle);
                                FBEventTrack.FacebookEventTrack(fragment.getActivity(), "reschedule_appointment", bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                fragment.analytics.logEvent("book_appointment", bundle);
                                FBEventTrack.FacebookEventTrack(fragment.getActivity(), "book_appointment", bundle);
                            }
                        }
                        // Calendar sync needs both read and write calendar permissions; without
                        // them the flow still goes on to the confirmation screen.
                        String[] perms = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
                        if (fragment.getActivity() != null && EasyPermissions.hasPermissions(fragment.getActivity(), perms)) {
                            // The stored map is read before removeCalEvent, so the old event ID
                            // can still be looked up by the old allocation ID and deleted from the
                            // calendar.
                            HashMap<String, String> alreadyEvents = MyPreferences.getInstance().getAllCalEvent();
                            if (fragment.reschedule) {
                                MyPreferences.getInstance().removeCalEvent(fragment.apptReallocationId);
                                StaticData.removeCalenderEvent(fragment.getActivity(), alreadyEvents.get(fragment.apptReallocationId));
                            }
                            String eventID = StaticData.addEventInCalender(fragment.getActivity(), viewAllAppointmentModel.getAllocationDateUTC(), viewAllAppointmentModel.getDuration(), fragment.getActivity().getResources().getString(R.string.appointment_with) + " " + viewAllAppointmentModel.getDoctorName());
                            // The new event ID is saved with the new allocation ID so a later
                            // reschedule can find it.
                            MyPreferences.getInstance().setCalEvent(eventID, "" + viewAllAppointmentModel.getApptAllocationId());
                        }
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached.
                        Intent intent = new Intent("home_pressed");
                        LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(intent);
                        Prefs.showProgress(true);
                        // virtualType 1 or 2 opens the video-call detail screen; any other value,
                        // including 0, opens the standard confirmation screen.
                        if (fragment.virtualType == 1 || fragment.virtualType == 2) {
                            fragment.webIntent = new Intent(fragment.getActivity(), VCAppointmentDetailActivity.class);
                        } else {
                            fragment.webIntent = new Intent(fragment.getActivity(), ConfirmAppointmentActivity.class);
                        }
                        fragment.webIntent.putExtra("IS_FOR_CONFIRMATION", true);
                        fragment.webIntent.putExtra("appointmentDetails", viewAllAppointmentModel);
                        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                        // instance of the target rather than stacking another copy.
                        fragment.webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        fragment.startActivity(fragment.webIntent);
                    }
                } else {
                    // getString throws if errorMessage is missing, and the catch below only logs
                    // it.
                    String msg = response.getString("errorMessage");
                    // The @@DateTime@@ placeholder is replaced only when apptAllocationDate is
                    // present and is neither empty nor the literal text "null". The date is
                    // reformatted from dd-MM-yyyy HH:mm:ss to dd MMM yyyy hh:mm a; otherwise the
                    // placeholder stays in the message.
                    if (response.has("apptAllocationDate")) {
                        String apptAllocationDate = response.getString("apptAllocationDate");
                        if (!(apptAllocationDate == null || TextUtils.isEmpty(apptAllocationDate) || apptAllocationDate.equalsIgnoreCase("null"))) {
                            msg = msg.replace("@@DateTime@@", StaticData.MultiLanDateFormatChange(apptAllocationDate, "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
                        }
                    }
                    StaticData.showCustomSignleButton(fragment.getContext(), fragment.getString(R.string.book_appointment), msg);
                    StaticData.isProgressCancel();
                }
            } catch (JSONException e) {
                Log.e(fragment.logTag, "JSONException", e);
            }
        }
    }

    /**
     * Keeps only the fragment; both callbacks read all their state from it.
     */
    public AppointmentBookingHandler(DoctorsSlotFragment doctorsSlotFragment, int i) {
        this.fragment = doctorsSlotFragment;
    }
}
