/*
 * Runs as a foreground service that reports the end of a video consultation to the server.
 * onCreate posts the notification, creating its channel on Android O and later, before any command
 * is handled. onStartCommand reads isPatient and the serialized appointment from the intent and
 * stores it in a field. It then calls endPatientCall or endDoctorCall, which build a string map of
 * request fields and pass it to APICommunicator together with two callback objects built on this
 * service. When the device is offline, the service stops itself without sending anything.
 */
package com.torvofen.yarhealthcareapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.model.UpcomingAppointmentList;
import com.torvofen.yarhealthcareapp.model.VC.ChatModel;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EventDispatcher;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.MultiScreenCallback;

public class EndCallService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Set by onStartCommand before either end method runs; both methods read these fields without
     * null checks.
     */
    public UpcomingAppointmentList doctorAppointment;
    public ViewAllAppointmentModel patientAppointment;
    public static final String CHANNEL_ID = "EndCallServiceChannel";

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "End Call Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(getResources().getString(R.string.ending_call_for_notification))
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .build();

        // Uses notification id 1, distinct from the 2 used by RejectNoPickupCallService.
        startForeground(1, notification);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {

            // A missing extra selects the doctor path. A null intent, which a START_STICKY restart
            // can deliver, throws here and is caught below.
            boolean isPatient = intent.getBooleanExtra("isPatient", false);

            if (isPatient) {
                patientAppointment = (ViewAllAppointmentModel) intent.getSerializableExtra("appointmentDetails");
                if (patientAppointment != null) {
                    endPatientCall();
                }
            } else {
                doctorAppointment = (UpcomingAppointmentList) intent.getSerializableExtra("appointmentDetails");
                if (doctorAppointment != null) {

                    // This inner catch only logs and keeps the service running, whereas the outer
                    // catch also stops it.
                    try {
                        endDoctorCall(intent);
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            // stopSelf(startId) stops the service only if no later start request has arrived.
            Log.d("EndCallService", "error", e);
            stopSelf(startId);
        }

        // The service stays sticky even after sending; nothing in this method stops it on success.
        return START_STICKY;
    }

    public final void endPatientCall() {
        if (Connectivity.isConnected(this)) {
            // The status is always sent as the fixed value "OnHold".
            HashMap<String, String> map = new HashMap<>();
            //APPOINTMENT ALLOCATION ID
            map.put("ApptAllocationId", patientAppointment.getApptAllocationId().toString());

            //LOCATION CODE
            map.put("LocationCode", patientAppointment.getLocationCode());

            //APPOINTMENT STATUS
            map.put("ApptStatus", "OnHold");

            //VC INFORMATION ID
            map.put("VCInfoId", "" + patientAppointment.getVcInfoId());

            //MRNO
            map.put("MRNO", patientAppointment.getMrno());

            //EMPLOYEE ID
            map.put("EmpId", patientAppointment.getEmpId());

            APICommunicator.getInstance().endCallFromPatient(this,
                    map, new MultiScreenCallback(this),
                    new ResponseDispatcher(this));
        } else {
            stopSelf();
        }
    }

    public final void endDoctorCall(Intent intent) {
        if (Connectivity.isConnected(this)) {
            HashMap<String, String> map = new HashMap<>();

            //VC INFORMATION ID
            map.put("VCInfoId", "" + doctorAppointment.getVcInfoId());

            //LOCATION CODE
            map.put("LocationCode", doctorAppointment.getLocationCode());

            //CHANNEL SID
            map.put("ChannelId", intent.getStringExtra("VCChannelSID"));

            //ROOM ID
            map.put("RoomId", intent.getStringExtra("VCRoomSID"));

            // When both StartTime and EndTime are present, the epoch-millisecond values are sent
            // as UTC date strings; otherwise ApptAllocationId and MRNO are sent in their place.
            if (intent.hasExtra("StartTime") && intent.hasExtra("EndTime")) {
                Long start = intent.getLongExtra("StartTime", 0L);
                Long end = intent.getLongExtra("EndTime", 0L);

                //START TIME
                map.put("StartDate", StaticData.dateToUTC(new Date(start)));
                //END TIME
                map.put("EndDate", StaticData.dateToUTC(new Date(end)));

            } else {

                //APPOINTMENT ALLOCATION ID
                map.put("ApptAllocationId", "" + doctorAppointment.getApptAllocationId());

                //MRNO
                map.put("MRNO", doctorAppointment.getMrno());

                // IsFromReject is "2" when the flag is true, "0" when it is false, and left out
                // when the extra is missing.
                if (intent.hasExtra("isDoctorRejectCall")) {
                    if (intent.getBooleanExtra("isDoctorRejectCall", false)) {
                        map.put("IsFromReject", "2");
                    } else {
                        map.put("IsFromReject", "0");
                    }
                }
            }

            // Each chat message becomes an object with Message and ChatDate; messages from this
            // user are typed Doctor with the EmpId, and the rest are typed Patient with the MRNO.
            // For example, two messages with one of them mine give a two-element array with one
            // Doctor entry and one Patient entry. A null or empty list leaves MobVCChatDetails out
            // of the map.
            if (intent.hasExtra("NewMessages")) {
                ArrayList<ChatModel> chatDetails = (ArrayList<ChatModel>) intent.getSerializableExtra("NewMessages");
                if (chatDetails != null) {
                    if (chatDetails.size() > 0) {
                        JSONArray chatReq = new JSONArray();
                        for (int i = 0; i < chatDetails.size(); i++) {
                            JSONObject json = new JSONObject();

                            try {
                                json.put("Message", chatDetails.get(i).getMessage());
                                json.put("ChatDate", chatDetails.get(i).getUtcDate());

                                if (chatDetails.get(i).isFromMe()) {
                                    json.put("Type", "Doctor");
                                    json.put("UserId", doctorAppointment.getEmpId());
                                } else {
                                    json.put("Type", "Patient");
                                    json.put("UserId", doctorAppointment.getMrno());
                                }
                                chatReq.put(json);
                            } catch (Exception e) {
                                Log.e("Exception", e.getMessage());
                            }
                        }
                        map.put("MobVCChatDetails", chatReq.toString());
                    }
                }
            }

            // The request is sent and this method does not stop the service.
            APICommunicator.getInstance().endCallFromDoctor(this, map,
                    new EventDispatcher(this),
                    new ResponseCallback2(this));
        } else {
            stopSelf();
        }
    }
}
