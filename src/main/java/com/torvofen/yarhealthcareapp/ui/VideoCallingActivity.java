/*
 * Runs one video consultation between a doctor and a patient, using Twilio Video and Chat through
 * a TwilioHelper. A call comes in one of two ways. From a call notification, camera and microphone
 * permissions are checked and the appointment is fetched and verified with the server before
 * connecting. From any other intent, the tokens are already present, so initFromIntent binds the
 * views and connects at once, and setClickListeners then wires the controls. Remote participant
 * events attach the remote video and start the call timer, chat callbacks fill the message list,
 * and headset, Bluetooth link and adapter broadcasts reroute audio one second after each event. On
 * destroy the room is left and an EndCallService receives the call times and messages, while
 * static fields expose the live instance, its resumed state and the doctor's appointment id.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.ChatListAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.RequestForDownloadListners;
import com.torvofen.yarhealthcareapp.interfaces.VCListners;
import com.torvofen.yarhealthcareapp.model.UpcomingAppointmentList;
import com.torvofen.yarhealthcareapp.model.VC.ChatDetail;
import com.torvofen.yarhealthcareapp.model.VC.ChatModel;
import com.torvofen.yarhealthcareapp.model.VC.VideoDetail;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.services.EndCallService;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.ImageFilePath;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.TwilioHelper;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Message;
import com.twilio.chat.ProgressListener;
import com.twilio.chat.StatusListener;
import com.twilio.video.RemoteAudioTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.VideoTextureView;
import com.twilio.video.VideoTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.CurrentTabClickListener;
import unnamed.MultiTargetClickListener;
import unnamed.VideoRoomListener;
import unnamed.MediaPickerClickListener;
import unnamed.ViewClickHandler;
import unnamed.RemoteParticipantListener;
import unnamed.CallDialogDismissListener;
import unnamed.MultiClickListener;
import unnamed.MultiTargetClickListener2;
import unnamed.TaggedClickListener;
import unnamed.MultiScreenClickListener;

public class VideoCallingActivity extends AppCompatActivity implements VCListners, RequestForDownloadListners {

    /**
     * Set in onCreate to the newest instance; PatientRejectCallReceiver reads it to find the
     * screen on which to show its dialog.
     */
    public static VideoCallingActivity videoCallingActivity;
    /**
     * True from the end of onResume until onPause, so it tells other classes whether this screen
     * is currently in the foreground.
     */
    public static boolean videoCallingActivityRunning = false;
    /**
     * Assigned only on the doctor path in initFromIntent, from the appointment's allocation id; it
     * stays 0 until then.
     */
    public static int appointmentId = 0;
    public static final String PatientRejectCallBroadcastReceiverForVideoCall = "PatientRejectCallBroadcastReceiverForVideoCall";

    public static int getAppointmentIdFromVideoCallScreen() {
        return appointmentId;
    }

    public static void setAppointmentId(int appointmentId) {
        VideoCallingActivity.appointmentId = appointmentId;
    }

    public static VideoCallingActivity getVideoCallingActivity() {
        return videoCallingActivity;
    }

    public static boolean isVideoCallingActivityRunning() {
        return videoCallingActivityRunning;
    }

    public static void setVideoCallingActivity(VideoCallingActivity videoCallingActivity) {
        VideoCallingActivity.videoCallingActivity = videoCallingActivity;
    }

    public static void setVideoCallingActivityRunning(boolean videoCallingActivityRunning) {
        VideoCallingActivity.videoCallingActivityRunning = videoCallingActivityRunning;
    }

    /**
     * Reacts to wired headset plug and unplug broadcasts; it is registered with headsetFilter in
     * onResume and unregistered in onPause.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The routing check runs one second after the broadcast, posted through a Handler
                // on the thread that delivered the broadcast, rather than inside onReceive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // The helper stays null until initFromIntent connects, for example
                            // while the notification path is still asking for permissions or
                            // fetching the appointment.
                            if (twilioHelper == null)
                                return;
                            boolean isWiredHeadsetOn = twilioHelper.isWiredHeadsetConnected();

                            boolean isBluettothHeasetOn = twilioHelper.isBluettothHeasetConnected();

                            // Routing priority: a Bluetooth headset wins; otherwise a wired
                            // headset routes through enableAudioOnEarpiece; with neither, audio
                            // goes to the speaker.
                            if (isWiredHeadsetOn || isBluettothHeasetOn) {
                                // audioAvailable gates the routing. The first delayed callback
                                // that gets here routes audio and clears the flag, and nothing in
                                // this class sets it back to true, so later plug events leave the
                                // route unchanged.
                                if (audioAvailable) {
                                    if (twilioHelper.isBluettothHeasetConnected()) {
                                        twilioHelper.enableAudioOnBluetooth();
                                        audioAvailable = false;
                                    } else {
                                        twilioHelper.enableAudioOnEarpiece();
                                        audioAvailable = false;
                                    }
                                }
                            } else {
                                if (audioAvailable) {
                                    twilioHelper.enableAudioOnSpeaker();
                                    audioAvailable = false;
                                }
                            }
                    }
                }, 1000);

            } catch (Exception e) {
                Log.d("VideoCallingActivity","error", e);
            }
        }
    }

    /**
     * Applies the same routing as HeadsetPlugReceiver, triggered by the Bluetooth ACL connect and
     * disconnect actions that initFromIntent adds to aclFilter.
     */
    public class AclConnectionReceiver extends BroadcastReceiver {
        public final VideoCallingActivity activity = VideoCallingActivity.this;


        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both headset states are read after the delay, and the audioAvailable gate is
                    // shared with the other two receivers, so whichever one routes first clears it
                    // for all of them.
                    boolean isWiredHeadsetOn = twilioHelper.isWiredHeadsetConnected();

                    boolean isBluettothHeasetOn = twilioHelper.isBluettothHeasetConnected();

                    if (isWiredHeadsetOn || isBluettothHeasetOn) {
                        if (audioAvailable) {
                            if (twilioHelper.isBluettothHeasetConnected()) {
                                twilioHelper.enableAudioOnBluetooth();
                                audioAvailable = false;
                            } else {
                                twilioHelper.enableAudioOnEarpiece();
                                audioAvailable = false;
                            }
                        }
                    } else {
                        if (audioAvailable) {
                            twilioHelper.enableAudioOnSpeaker();
                            audioAvailable = false;
                        }
                    }


                }
            }, 1000);

        }
    }

    /**
     * Holds the return value of disconnectFromRoom, stored in onDestroy.
     */
    public boolean roomDisconnected;
    public RecyclerView chatList;
    public LinearLayout backLayout;
    public RelativeLayout chatLayout;
    public ImageView chatToggle;
    public ImageView switchCameraButton;
    public ImageView endCallButton;
    public FrameLayout switchCameraContainer;
    public ImageView videoToggle;
    public ImageView audioToggle;
    public LinearLayout waitingLayout;
    public TextView patientNameWaiting, userNameView, doctorNameView, specialityView;
    /**
     * Chooses the side of the call. True means patient, which is also the default when the extra
     * is missing; false means doctor. It decides which appointment model is read, which names are
     * shown, which end-call extras are sent and how message authors are matched.
     */
    public boolean isPatient;
    /**
     * Doctor-side appointment, read from the same "appointmentDetails" extra as
     * patientAppointment; only one of the two is set for a given call.
     */
    public UpcomingAppointmentList doctorAppointment;
    public ViewAllAppointmentModel patientAppointment;
    /**
     * Every chat message shown, and the list the chat adapter is built over. onAllMessageGet
     * clears and refills it from the full history; onNewMessageGet appends to it.
     */
    public ArrayList chatModels = new ArrayList();
    /**
     * Only messages that arrive live after the history has loaded; on the doctor side they are
     * passed to EndCallService as NewMessages.
     */
    public ArrayList newMessages = new ArrayList();
    /**
     * Maps each remote participant to the view its video track renders into, filled in
     * attachRemoteVideo.
     */
    public Map participantViews = new HashMap();
    public ChatListAdepter chatAdapter;
    public TextView sendButton;
    public EditText messageInput;
    public VideoTextureView localVideoView;
    public VideoTextureView remoteVideoView;
    public TwilioHelper twilioHelper;
    public RemoteParticipant remoteParticipant;
    /**
     * Makes startEndCallService start the service at most once for each instance.
     */
    public boolean endCallStarted  = false;
    /**
     * The chat and video tokens come from the intent; the room and channel SIDs are read only on
     * the doctor path.
     */
    public String chatToken = "";
    public String channelSid = "";
    public String videoToken = "";
    public String roomSid = "";
    public String displayName = "";
    public String specialityName = "";
    public ImageView attachmentButton;
    /**
     * Stays false until onAllMessageGet delivers the history; onNewMessageGet ignores any live
     * message that arrives before then.
     */
    public boolean chatReady = false;
    public FirebaseAnalytics analytics;

    public IntentFilter headsetFilter  = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
    public HeadsetPlugReceiver headsetReceiver = new HeadsetPlugReceiver();

    public IntentFilter aclFilter = new IntentFilter();
    public AclConnectionReceiver aclReceiver = new AclConnectionReceiver();
    /**
     * Shared by all three audio receivers; while true, the next delayed routing check may pick a
     * route.
     */
    public boolean audioAvailable = true;
    /**
     * Request code matched in onRequestPermissionsResult; it also marks the return from the app
     * settings screen in onActivityResult.
     */
    public int cameraPermissionRequestCode = 459;
    /**
     * Request code under which onRequestPermissionsResult expects the camera and storage grants
     * that open the media picker.
     */
    public int storagePermissionRequestCode = 460;
    /**
     * Set by PatientRejectCallReceiver; when true, startEndCallService sends isDoctorRejectCall as
     * false.
     */
    public boolean patientRejected = false;
    /**
     * Set when the first subscribed remote video appears. While it is null, finishWithResult
     * reports RESULT_CANCELED and startEndCallService sends no times or messages.
     */
    public Date startTime;
    /**
     * Assigned only in finishWithResult; startEndCallService forwards it as EndTime when present.
     */
    public Date endTime;
    /**
     * Taken from the isFromVCCallUIScreen extra; together with isPatient it enables the
     * call-duration toast in finishWithResult.
     */
    public boolean isFromCallUiScreen = false;
    /**
     * On the notification path, true only when both the camera and the microphone permission are
     * granted.
     */
    public boolean permissionsGranted = false;
    /**
     * When false at onResume, the video toggle's click listener is invoked again.
     */
    public boolean videoOn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        // The layout must be set before initFromIntent, because its findViewById calls look views
        // up in it.
        setContentView(R.layout.activity_video_calling);
        setVideoCallingActivity(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // Entry from a call notification brings only an "appId", so permissions are checked and
        // the appointment is fetched first. Any other intent already carries the tokens and
        // details.
        if(getIntent() != null && getIntent().getBooleanExtra("IS_FROM_CALL_NOTIFICATION", false)) {
            final int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            final int audioPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if(cameraPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                    audioPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = true;
            } else {
                permissionsGranted = false;
            }
            if (permissionsGranted) {
                fetchUpcomingAppointment(getIntent().getIntExtra("appId", 0));
            } else {

                // If neither permission shows a rationale, the system permission dialog is
                // requested. Otherwise a toast is shown and the app's settings page is opened, and
                // its return is handled in onActivityResult under the same request code.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)){
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO},
                            cameraPermissionRequestCode);

                }else {
                    Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show();

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",
                            getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, cameraPermissionRequestCode);
                }

            }
        } else {
            // initFromIntent must run before setClickListeners, because it assigns the views the
            // listeners are attached to.
            initFromIntent(getIntent());
            setClickListeners();
        }
    }

    /**
     * Attaches a listener bound to this activity to each control. Every view must already have
     * been found by initFromIntent, or these calls fail on a null view.
     */
    public final void setClickListeners() {
        videoToggle.setOnClickListener(new ViewClickHandler(this));
        audioToggle.setOnClickListener(new MultiScreenClickListener(this));
        // The chat toggle stays disabled until onAllMessageGet enables it with the chat_enable
        // icon.
        chatToggle.setEnabled(false);
        chatToggle.setOnClickListener(new TaggedClickListener(this));
        backLayout.setOnClickListener(new CurrentTabClickListener(this));
        endCallButton.setOnClickListener(new MultiClickListener(this));
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twilioHelper.switchCamera();
            }
        });
        sendButton.setOnClickListener(new MultiTargetClickListener2(this));
        attachmentButton.setOnClickListener(new MultiTargetClickListener(this));
    }

    /**
     * Posts the user's MRNO, IsCancelAppt false and the given allocation id to the
     * upcoming-appointment endpoint, using the guest variant for a guest user. A
     * CallbackDispatcher bound to this activity receives the success response; a network error or
     * no connection closes the screen.
     */
    public final void fetchUpcomingAppointment(int appId) {
        if (Connectivity.isConnected(VideoCallingActivity.this)){
            JSONObject jsonObject = new JSONObject();
            try {
                // Without login data or a non-empty MRNO, no fields are added and an empty JSON
                // object is posted.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO",  MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObject.put("IsCancelAppt", false);
                    jsonObject.put("ApptAllocationId", appId);
                }
            }catch (JSONException e){
                Log.d("VideoCallingActivity","error ", e);
            }
            VolleyClient volleyClient = new VolleyClient(VideoCallingActivity.this);
            StaticData.isProgressShow(VideoCallingActivity.this, getResources().getString(R.string.call_connecting));
            volleyClient.sendPostRequestWithJsonPara(VideoCallingActivity.this,
                    StaticData.isCheckGuestUser() ? "/api/GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest" : "/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT",
                    jsonObject,
                    new CallbackDispatcher(this),
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError e) {
                            // The progress dialog opened before the request is closed before the
                            // error message is shown and the screen finishes.
                            StaticData.isProgressCancel();
                            StaticData.setErrorMessageFromVolley(VideoCallingActivity.this, e);
                            finish();
                        }
                    });
        }else {
            StaticData.showToast(VideoCallingActivity.this, getResources().getString(R.string.internetnotavailable));
            finish();
        }
    }

    // Verifies the appointment with the server and restarts the call screen with the returned tokens
    public final void startAppointmentCall(ViewAllAppointmentModel appointment) {
        // An appointment without an allocation id gets the generic error toast and the screen
        // finishes; no request is made.
        if (appointment != null && appointment.getApptAllocationId() != null) {
            if (Connectivity.isConnected(VideoCallingActivity.this)) {
                // Every value is sent as a string, so numeric ids are converted with toString or
                // string concatenation, and the flags are plain text.
                HashMap params = new HashMap();
                params.put("ApptAllocationId", appointment.getApptAllocationId().toString());
                params.put("LocationCode", appointment.getLocationCode());
                params.put("VCInfoId", "" + appointment.getVcInfoId());
                params.put("ApptStatus", "InProgress");
                params.put("IsDoctor", "false");
                params.put("EmpId", appointment.getEmpId());
                params.put("MRNO", appointment.getMrno());
                // getAppointmentStatusId must not be null here, since toString is called on it
                // directly.
                params.put("AppointmentStatusId", appointment.getAppointmentStatusId().toString());
                StaticData.isProgressShow(VideoCallingActivity.this, getResources().getString(R.string.verifying_appointment));
                APICommunicator.getInstance().startCall(VideoCallingActivity.this, params, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseString = (String) response;
                        try {
                            StaticData.isProgressCancel();
                            if (!TextUtils.isEmpty(responseString)) {
                                JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(responseString);
                                // Success needs "status" true plus both "chatDetail" and
                                // "videoDetail" objects; if either object is missing,
                                // getJSONObject throws JSONException, which the catch below turns
                                // into the generic error.
                                if (jsonObject != null && jsonObject.has("status") && jsonObject.getBoolean("status")) {
                                    String chatDetailJson = jsonObject.getJSONObject("chatDetail").toString();
                                    String videoDetailJson = jsonObject.getJSONObject("videoDetail").toString();
                                    Gson gson = new Gson();
                                    if (!TextUtils.isEmpty(chatDetailJson) && !TextUtils.isEmpty(videoDetailJson)) {
                                        ChatDetail chatDetail = gson.fromJson(chatDetailJson, ChatDetail.class);
                                        VideoDetail videoDetail = gson.fromJson(videoDetailJson, VideoDetail.class);
                                        // Both parsed details must exist and carry non-empty chat
                                        // and video tokens; otherwise the call is not started.
                                        if (chatDetail != null && videoDetail != null
                                                && !TextUtils.isEmpty(chatDetail.getChatToken())
                                                && !TextUtils.isEmpty(videoDetail.getVideoToken())) {
                                            // This intent is never launched; it only carries the
                                            // extras into initFromIntent, so this same instance
                                            // binds its views and connects in place.
                                            Intent intent = new Intent(VideoCallingActivity.this, VideoCallingActivity.class);
                                            intent.putExtra("appointmentDetails", patientAppointment);
                                            intent.putExtra("VCVideoCallToken", videoDetail.getVideoToken());
                                            intent.putExtra("VCChatToken", chatDetail.getChatToken());
                                            intent.putExtra("isFromVCCallUIScreen", true);
                                            intent.putExtra("isPatient", true);
                                            initFromIntent(intent);
                                            setClickListeners();
                                            // onResume is called directly after connecting, so the
                                            // helper regains its video track and the receivers are
                                            // registered on this path.
                                            onResume();
                                        } else {
                                            Toast.makeText(VideoCallingActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                                            finish();
                                        }
                                    } else {
                                        Toast.makeText(VideoCallingActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                } else if (jsonObject != null && jsonObject.has("statusMsg")
                                        && jsonObject.getString("statusMsg").length() > 0) {
                                    Toast.makeText(VideoCallingActivity.this, jsonObject.getString("statusMsg"), Toast.LENGTH_LONG).show();
                                    finish();
                                } else if (jsonObject != null && jsonObject.has("errorMessage")
                                        && jsonObject.getString("errorMessage").length() > 0) {
                                    Toast.makeText(VideoCallingActivity.this, jsonObject.getString("errorMessage"), Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    Toast.makeText(VideoCallingActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            } else {
                                Toast.makeText(VideoCallingActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(VideoCallingActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                            StaticData.isProgressCancel();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        StaticData.isProgressCancel();
                        // Any network or server error closes the progress dialog, shows the
                        // generic start failure and finishes the screen.
                        Toast.makeText(VideoCallingActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            } else {
                StaticData.showToast(VideoCallingActivity.this, getResources().getString(R.string.internetnotavailable));
                finish();
            }
        } else {
            StaticData.showToast(VideoCallingActivity.this, getResources().getString(R.string.something_went_wrong));
            finish();
        }
    }

    /**
     * Reads the tokens, role and appointment from the intent, finds every view and fills the name
     * labels. When online, it creates a TwilioHelper for the appointment id and starts video, then
     * chat. When offline, it calls finishWithResult and then finish; startTime is still null at
     * that point, so the result is RESULT_CANCELED.
     */
    public final void initFromIntent (Intent intent){
        chatToken = intent.getStringExtra("VCChatToken");
        videoToken = intent.getStringExtra("VCVideoCallToken");
        isPatient = intent.getBooleanExtra("isPatient", true);


        // The ACL actions are added here, so aclReceiver hears Bluetooth link changes once
        // onResume registers aclFilter.
        aclFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        aclFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);


        if (isPatient) {
            // On the patient side the other party is the doctor, so the doctor's name and
            // speciality are shown.
            patientAppointment = (ViewAllAppointmentModel) intent.getSerializableExtra("appointmentDetails");
            if (intent.hasExtra("isFromVCCallUIScreen"))
                isFromCallUiScreen = intent.getBooleanExtra("isFromVCCallUIScreen", false);
            if (patientAppointment != null) {
                displayName = patientAppointment.getDoctorName();
                specialityName = patientAppointment.getSpecialityName();
            }
        }else {
            // On the doctor side the patient's name is shown. The room and channel SIDs arrive
            // only on this path and are later forwarded to EndCallService.
            doctorAppointment = (UpcomingAppointmentList) intent.getSerializableExtra("appointmentDetails");
            if (doctorAppointment != null) {
                displayName = doctorAppointment.getPatientName();
                roomSid = intent.getStringExtra("VCRoomSID");
                channelSid = intent.getStringExtra("VCChannelSID");
                setAppointmentId(doctorAppointment.getApptAllocationId());
            }
        }

        chatList = findViewById(R.id.rvChatList);
        backLayout = findViewById(R.id.llBack);
        chatLayout = findViewById(R.id.rlChat);
        chatToggle = findViewById(R.id.ivChatToggle);
        switchCameraButton = findViewById(R.id.ivSwitchCamera);
        switchCameraContainer = findViewById(R.id.flSwitchCamera);
        videoToggle = findViewById(R.id.ivVideoOnOff);
        audioToggle = findViewById(R.id.ivAudioOnOff);
        endCallButton = findViewById(R.id.ivEndCall);
        waitingLayout = findViewById(R.id.llWaitingForPatient);
        patientNameWaiting = findViewById(R.id.tvPatientNameWaiting);
        userNameView = findViewById(R.id.tvUserName);
        doctorNameView = findViewById(R.id.tvDoctorName);
        specialityView = findViewById(R.id.tvDoctorSpeciality);
        sendButton = findViewById(R.id.tvSend);
        messageInput = findViewById(R.id.etMessage);
        localVideoView = findViewById(R.id.vtvLocal);
        remoteVideoView = findViewById(R.id.vtvRemote);
        attachmentButton = findViewById(R.id.ivSendAttachment);
        // The adapter is built over chatModels, so the chat callbacks only edit that list and then
        // notify the adapter.
        chatAdapter = new ChatListAdepter(VideoCallingActivity.this, chatModels, VideoCallingActivity.this);
        chatList.setAdapter(chatAdapter);

        // The speciality label shows only for the patient; the doctor instead sees the patient's
        // name on the waiting panel.
        if (isPatient){
            specialityView.setVisibility(View.VISIBLE);
            specialityView.setText(specialityName);
        }else {
            patientNameWaiting.setText(displayName);
            specialityView.setVisibility(View.GONE);
        }
        // Both name labels show the other party's name, displayName.
        userNameView.setText(displayName);
        doctorNameView.setText(displayName);

            if (Connectivity.isConnected(this)) {
                StaticData.isProgressShow(VideoCallingActivity.this, getResources().getString(R.string.connecting));
                // The helper is keyed by the appointment's allocation id as a string, so the
                // appointment model for the current side must not be null here.
                if (isPatient)
                    twilioHelper = new TwilioHelper(VideoCallingActivity.this, patientAppointment.getApptAllocationId()+"", VideoCallingActivity.this);
                else twilioHelper = new TwilioHelper(VideoCallingActivity.this, doctorAppointment.getApptAllocationId()+"", VideoCallingActivity.this);
                // Video is initialized first, with the local preview view and a VideoRoomListener
                // that receives room events; chat is initialized right after.
                twilioHelper.initVideoSDK(videoToken, new VideoRoomListener(this), localVideoView);
                twilioHelper.initChatSDK(chatToken);
            } else {
                StaticData.showToast(VideoCallingActivity.this, getResources().getString(R.string.internetnotavailable));
                finishWithResult();
                finish();
            }
    }

    /**
     * Decides message alignment by comparing the author with the appointment's MRNO, ignoring
     * case. The patient treats a match as their own message; the doctor treats a match as the
     * other side's. For MRNO "ab12" and author "AB12", the patient sees the message as their own
     * and the doctor sees it as incoming.
     */
    public final boolean isMessageFromMe(Message message) {
        boolean isFromMe = true;
        if (isPatient){
            if (patientAppointment.getMrno().equalsIgnoreCase(message.getAuthor()))
                isFromMe = true;
            else isFromMe = false;
        }else {
            isFromMe = !doctorAppointment.getMrno().equalsIgnoreCase(message.getAuthor());
        }
        return isFromMe;
    }

    /**
     * Only the first video track is checked. If it is already subscribed, it is attached now and
     * the call timer starts. The listener is set in every case, so later track events reach this
     * activity through RemoteParticipantListener.
     */
    public void addRemoteParticipant(RemoteParticipant remoteParticipant) {
        if ((remoteParticipant.getRemoteVideoTracks().size() > 0)) {
            RemoteVideoTrackPublication remoteVideoTrackPublication =
                    remoteParticipant.getRemoteVideoTracks().get(0);

            if (remoteVideoTrackPublication.isTrackSubscribed()) {
                // startTime is set only while still null, so the first remote video attach fixes
                // the call start.
                if (startTime == null)
                    startTime = Calendar.getInstance().getTime();
                attachRemoteVideo(remoteParticipant,
                        remoteVideoTrackPublication.getRemoteVideoTrack());
            }
        }

        remoteParticipant.setListener(new RemoteParticipantListener(this));
    }

    /**
     * Starts EndCallService as a foreground service at most once. The doctor side sends the
     * appointment, role, room and channel SIDs, reject flag, and, if the call connected, the times
     * and new messages. The patient side sends only the appointment and role.
     */
    public final void startEndCallService() {
        try {
            if (!endCallStarted && !isPatient) {
                endCallStarted = true;
                Intent intent = new Intent(this, EndCallService.class);
                intent.putExtra("appointmentDetails", doctorAppointment);
                intent.putExtra("isPatient", isPatient);
                intent.putExtra("VCRoomSID", roomSid);
                intent.putExtra("VCChannelSID", channelSid);
                // isDoctorRejectCall is true unless PatientRejectCallReceiver has recorded a
                // patient rejection.
                if (patientRejected)
                    intent.putExtra("isDoctorRejectCall", false);
                else intent.putExtra("isDoctorRejectCall", true);
                // Times and messages are sent only if the call connected. EndTime is sent only
                // after finishWithResult has set it, and NewMessages only when at least one
                // message arrived live.
                if (startTime != null) {
                    intent.putExtra("StartTime", startTime.getTime());
                    if (endTime != null) {
                        intent.putExtra("EndTime", endTime.getTime());
                    }
                    if (newMessages.size() > 0)
                        intent.putExtra("NewMessages", newMessages);
                }

                ContextCompat.startForegroundService(this, intent);
            } else if (!endCallStarted && isPatient) {
                endCallStarted = true;
                Intent intent = new Intent(this, EndCallService.class);
                intent.putExtra("appointmentDetails", patientAppointment);
                intent.putExtra("isPatient", isPatient);

                ContextCompat.startForegroundService(this, intent);
            }
        } catch (Exception e){
            Log.d("VideoCallingActivity","error");
        }
    }

    /**
     * Shows a remote track in remoteVideoView. For the doctor it hides the waiting panel, starts
     * the timer if needed, tags the view with the track, adds the view as a sink, records the
     * participant-to-view mapping, and keeps the participant so onResume and onPause can toggle
     * its audio playback.
     */
    public final void attachRemoteVideo(RemoteParticipant remoteParticipant, VideoTrack remoteVideoTrack) {
        if (!isPatient){
            waitingLayout.setVisibility(View.GONE);
        }

        if (startTime == null)
            startTime = Calendar.getInstance().getTime();

        remoteVideoView.setTag(remoteVideoTrack);
        remoteVideoView.setVisibility(View.VISIBLE);
        remoteVideoTrack.addSink(remoteVideoView);
        participantViews.put(remoteParticipant, remoteVideoView);
        this.remoteParticipant = remoteParticipant;
    }

    /**
     * Receives the whole chat history. It marks chat ready and enables the toggle, then rebuilds
     * chatModels from scratch, so a repeated delivery replaces the list instead of duplicating
     * entries.
     */
    @Override
    public void onAllMessageGet(List<Message> messages) {
        chatReady = true;
        chatToggle.setEnabled(true);
        chatToggle.setImageResource(R.drawable.chat_enable);
        chatModels.clear();
        for (int i = 0; i < messages.size(); i++){
            ChatModel chatModel = new ChatModel();
            // A media message keeps its media handle, used later for downloading; a text message
            // keeps its body.
            if (messages.get(i).hasMedia()){
                chatModel.setHasMedia(true);
                chatModel.setMessageMedia(messages.get(i).getMedia());
            }else {
                chatModel.setHasMedia(false);
                chatModel.setMessage(messages.get(i).getMessageBody());
            }
            // Each model stores the creation time three ways: as a Date, as a UTC value from
            // dateToUTC, and as display text from getChatTime.
            chatModel.setDateTime(messages.get(i).getDateCreatedAsDate());
            chatModel.setUtcDate(StaticData.dateToUTC(messages.get(i).getDateCreatedAsDate()));
            chatModel.setChatTime(StaticData.getChatTime(messages.get(i).getDateCreatedAsDate()));
            chatModel.setFromMe(isMessageFromMe(messages.get(i)));
            chatModels.add(chatModel);
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a live message; it is ignored until the history has loaded. Otherwise it is appended
     * to both lists and the list scrolls to its last item.
     */
    @Override
    public void onNewMessageGet(Message message) {
        if (chatReady) {
            ChatModel chatModel = new ChatModel();
            if (message.hasMedia()) {
                chatModel.setHasMedia(true);
                chatModel.setMessageMedia(message.getMedia());
            } else {
                chatModel.setHasMedia(false);
                chatModel.setMessage(message.getMessageBody());
            }
            chatModel.setDateTime(message.getDateCreatedAsDate());
            chatModel.setUtcDate(StaticData.dateToUTC(message.getDateCreatedAsDate()));
            chatModel.setChatTime(StaticData.getChatTime(message.getDateCreatedAsDate()));
            chatModel.setFromMe(isMessageFromMe(message));
            chatModels.add(chatModel);
            newMessages.add(chatModel);
            chatAdapter.notifyDataSetChanged();
            chatList.scrollToPosition(chatModels.size() - 1);

            // The new-message icon appears only while the chat panel is hidden and the message
            // came from the other side.
            if (chatLayout.getVisibility() != View.VISIBLE && !chatModel.isFromMe()) {
                chatToggle.setEnabled(true);
                chatToggle.setImageResource(R.drawable.chat_new);
            }
        }
    }

    /**
     * Sets the activity result. When startTime exists, it records endTime now and returns
     * RESULT_OK with startDate and endDate in milliseconds; otherwise it returns RESULT_CANCELED.
     * The endTime set here is what startEndCallService later forwards.
     */
    public final void finishWithResult() {
        if (startTime != null) {
            Intent intent = new Intent();
            endTime = Calendar.getInstance().getTime();
            intent.putExtra("startDate", startTime.getTime());
            intent.putExtra("endDate", endTime.getTime());
            setResult(Activity.RESULT_OK, intent);
            if (isPatient && isFromCallUiScreen) {
                // The times are read back from the intent just filled, so the new Date defaults
                // are never used here.
                Date startDate = new Date(intent.getLongExtra("startDate", new Date().getTime()));
                Date endDate = new Date(intent.getLongExtra("endDate", new Date().getTime()));
                long difference = endDate.getTime() - startDate.getTime();
                // The duration is split into minutes and seconds, each modulo 60. For a difference
                // of 125,000 ms, min = 2 and sec = 5, shown as "02.05".
                int min = (int) (((difference / (1000 * 60)) % 60));
                long sec = ((int) (difference / 1000) % 60);
                StaticData.showToastLongDuration(VideoCallingActivity.this,
                        getResources().getString(R.string.vc_lasted_for) + " " +
                        String.format("%02d", min) + "." +
                                String.format("%02d", sec) +
                                " " + getResources().getString(R.string.mins_with) + " " +
                                patientAppointment.getDoctorName());
            }
        }else {
            setResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Back closes the chat panel, hides the keyboard and restores the chat_enable icon.
     * super.onBackPressed is not called, so back does not leave this screen.
     */
    @Override
    public void onBackPressed() {
        if (chatLayout.getVisibility() == View.VISIBLE) {
            StaticData.hideKeyboard(VideoCallingActivity.this);
            chatLayout.setVisibility(View.GONE);
            chatToggle.setImageResource(R.drawable.chat_enable);
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Runs only when a helper was created: it leaves the room, shuts down the Twilio service
        // and starts the end-call service, all before super.onDestroy.
        if (twilioHelper != null) {
            roomDisconnected = twilioHelper.disconnectFromRoom();
            twilioHelper.shutDownTwilioService();
            startEndCallService();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Mirrors onPause: the helper takes its video track back and marks audio available again.
        if (twilioHelper != null) {
            twilioHelper.gainVideoTrack();
            twilioHelper.setAudioAvailability(true);
        }

        // The three receivers registered here must each be unregistered in onPause; the two calls
        // are kept in pairs.
        this.registerReceiver(headsetReceiver, headsetFilter);
        this.registerReceiver(aclReceiver, aclFilter);
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(bluetoothStateReceiver, filter);
        // Playback is turned back on for every remote audio track that has a track object; the
        // loop is skipped until a participant is attached.
        if (remoteParticipant != null && remoteParticipant.getRemoteAudioTracks() != null)
        for(int i=0;i<remoteParticipant.getRemoteAudioTracks().size();i++) {
            RemoteAudioTrack audioTrackPublication = remoteParticipant.getRemoteAudioTracks().get(i).getRemoteAudioTrack();
            if (audioTrackPublication != null) {
                audioTrackPublication.enablePlayback(true);
            }
        }

        // When video was left off, the toggle's click listener is invoked through callOnClick.
        if (!videoOn)
            videoToggle.callOnClick();
        // The running flag is set only after the receivers are registered and media has resumed.
        setVideoCallingActivityRunning(true);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Releases the local video track and marks audio unavailable while the screen is not in
        // the foreground.
        if (twilioHelper != null) {
            twilioHelper.releaseVideoTrack();
            twilioHelper.setAudioAvailability(false);
        }
        if (remoteParticipant != null && remoteParticipant.getRemoteAudioTracks() != null)
            for(int i=0;i<remoteParticipant.getRemoteAudioTracks().size();i++) {
                RemoteAudioTrack audioTrackPublication = remoteParticipant.getRemoteAudioTracks().get(i).getRemoteAudioTrack();
                if (audioTrackPublication != null) {
                    audioTrackPublication.enablePlayback(false);
                }
            }
        // Each unregister matches a register in onResume; on Android, unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        this.unregisterReceiver(headsetReceiver);
        this.unregisterReceiver(aclReceiver);
        this.unregisterReceiver(bluetoothStateReceiver);
        setVideoCallingActivityRunning(false);
        super.onPause();
    }

    /**
     * For the camera code, both permissions must be granted in request order, CAMERA then
     * RECORD_AUDIO; then the appointment is fetched, otherwise the screen finishes. For the
     * storage code, CAMERA at index 0 and WRITE_EXTERNAL_STORAGE at index 1 must both be granted
     * to open the picker. If the arrays are shorter than the indexes read, the exception is caught
     * and logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == cameraPermissionRequestCode) {

                if (permissions.length > 0 && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permissions[1].equalsIgnoreCase(Manifest.permission.RECORD_AUDIO) ) {
                            if (grantResults[1] == PackageManager.PERMISSION_GRANTED)
                                permissionsGranted = true;
                            else permissionsGranted = false;
                        } else {
                            permissionsGranted = false;
                        }
                    } else {
                        permissionsGranted = false;
                    }
                } else {
                    permissionsGranted = false;
                }
                if (permissionsGranted)
                    fetchUpcomingAppointment(getIntent().getIntExtra("appId", 0));
                else finish();
            } else if (requestCode == storagePermissionRequestCode){
            if (permissions.length > 0 && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[1].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED){
                            showMediaPicker();
                        }
                    }
                }
            }
        }
        }catch (Exception e){
            Log.d("VideoCallingActivity","error", e);
        }
    }

    /**
     * Offers camera and gallery, in that order; MediaPickerClickListener receives the same label
     * array so it can match the chosen item.
     */
    public final void showMediaPicker(){
        CharSequence[] choice = new CharSequence[] {
                getResources().getString(R.string.camera),
                getResources().getString(R.string.gallery)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(choice, new MediaPickerClickListener(this, choice));
        builder.show();
    }

    /**
     * Written by the image flow in onActivityResult; the path fields hold the file that
     * twilioHelper.sendImage sends.
     */
    public String imageName = "", imagePath = "", compressedImagePath = "";
    public File imageFile = null, unusedFile = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles two cases: the return from the app settings screen under
        // cameraPermissionRequestCode, and camera or gallery image results.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraPermissionRequestCode) {
            // After returning from settings, a rationale for either permission counts as not
            // granted and finishes the screen; otherwise the permissions are taken as granted and
            // the appointment is fetched.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)){
                permissionsGranted = false;
                finish();
            }else {
                permissionsGranted = true;
                fetchUpcomingAppointment(getIntent().getIntExtra("appId", 0));
            }
        }
        if (resultCode == RESULT_OK) {
            // The default name is built from the current milliseconds and is used by the gallery
            // branch; the camera branch replaces it.
            imageName = "IMG_" + System.currentTimeMillis() + "";
            if (requestCode == 4589){
                //CAMERA
                imageName = imageFile.getName().replace("IMG_", "").replace(".jpeg", "");
                Utils.compressImage(VideoCallingActivity.this, compressedImagePath, imageFile, 1500);
                imagePath = compressedImagePath;
                if (Connectivity.isConnected(VideoCallingActivity.this)) {
                    StaticData.isProgressShow(VideoCallingActivity.this, getResources().getString(R.string.pleasewait));
                    // The progress dialog shown before sending is closed in onImageSent.
                    twilioHelper.sendImage(imagePath, imageName);
                } else StaticData.showToast(VideoCallingActivity.this, getResources().getString(R.string.internetnotavailable));
            }else  if (requestCode == 2) {
                //GALLERY
                Uri contentURI = data.getData();
                // The picked URI is resolved to a file path through the DATA column; a null cursor
                // or a null path returns without sending anything.
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(contentURI, filePath, null, null, null);
                if (cursor == null)
                    return;
                cursor.moveToFirst();
                String filePathStr = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();
                if (filePathStr == null)
                    return;
                // The picked image is compressed into <app name>/images/<imageName>.jpeg; the
                // parent directories are created first so the write has a place to go.
                File renameFile = Utils.getFile(VideoCallingActivity.this, getString(R.string.app_name) + "/images/" + imageName + ".jpeg");
                renameFile.getParentFile().mkdirs();
                Utils.compressImage(VideoCallingActivity.this, filePathStr, renameFile, 1500);
                imagePath = ImageFilePath.getPath(VideoCallingActivity.this, Uri.fromFile(renameFile));
                if (Connectivity.isConnected(VideoCallingActivity.this)) {
                    StaticData.isProgressShow(VideoCallingActivity.this, getResources().getString(R.string.pleasewait));
                    twilioHelper.sendImage(imagePath, imageName);
                } else StaticData.showToast(VideoCallingActivity.this, getResources().getString(R.string.internetnotavailable));
            }
        }
    }

    @Override
    public void onDownloadRequested(Message.Media media) {
        if (Connectivity.isConnected(VideoCallingActivity.this)) {
            StaticData.isProgressShow(VideoCallingActivity.this, getResources().getString(R.string.pleasewait));
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            media.download(outputStream, new StatusListener() {
                @Override
                public void onSuccess() {
                    try {
                        String imageName = media.getFileName();
                        // The IMG_ prefix is added only when missing, so "photo" becomes
                        // "IMG_photo", and ".jpeg" is appended after that.
                        if (!imageName.contains("IMG_"))
                            imageName = "IMG_" + media.getFileName();
                        File imagesDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + getString(R.string.app_name) + "/images");
                        File targetFile = new File(imagesDir, imageName + ".jpeg");
                        // The canonical path check keeps the file inside imagesDir. A name such as
                        // "x/../../y" resolves outside it and throws IOException, which is logged
                        // like any other write failure.
                        if (!targetFile.getCanonicalPath().startsWith(imagesDir.getCanonicalPath() + File.separator))
                            throw new IOException("Invalid file name: " + imageName);
                        FileOutputStream fos = new FileOutputStream(targetFile);
                        try {
                            outputStream.writeTo(fos);
                        } finally {
                            fos.close();
                        }
                    } catch (Exception e) {
                        Log.d("VideoCallingActivity","error", e);
                    }
                    // The list refresh and the progress cancel run whether or not the file was
                    // written.
                    chatAdapter.notifyDataSetChanged();
                    StaticData.isProgressCancel();
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    StaticData.isProgressCancel();
                    StaticData.showToast(VideoCallingActivity.this, getResources().getString(R.string.something_went_wrong));
                }
            }, new ProgressListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onProgress(long l) {

                }

                @Override
                public void onCompleted(String s) {
                    // The progress dialog is also closed when the transfer reports completion, in
                    // addition to onSuccess and onError.
                    StaticData.isProgressCancel();
                }
            });
        }
    }

    @Override
    public void onImageSent(boolean messageSent) {
        StaticData.isProgressCancel();
        if (!messageSent) {
            StaticData.showToast(VideoCallingActivity.this, getResources().getString(R.string.something_went_wrong));
        }
    }

    /**
     * Watches the Bluetooth adapter state. Only STATE_OFF is acted on, with the same one-second
     * delay and the same shared audioAvailable gate as the other receivers.
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing state extra yields BluetoothAdapter.ERROR, which matches no case, so
                // nothing happens.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // re-route the audio once bluetooth has been switched off
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                boolean isWiredHeadsetOn = twilioHelper.isWiredHeadsetConnected();

                                boolean isBluettothHeasetOn = twilioHelper.isBluettothHeasetConnected();
                                if (isWiredHeadsetOn || isBluettothHeasetOn) {
                                    if (audioAvailable) {
                                        if (twilioHelper.isBluettothHeasetConnected()) {
                                            twilioHelper.enableAudioOnBluetooth();
                                            audioAvailable = false;
                                        } else {
                                            twilioHelper.enableAudioOnEarpiece();
                                            audioAvailable = false;
                                        }
                                    }
                                } else {
                                    if (audioAvailable) {
                                        twilioHelper.enableAudioOnSpeaker();
                                        audioAvailable = false;
                                    }
                                }
                            }
                        }, 1000);
                        break;
                }
            }
        }
    };

    /**
     * Static, so it can be created without an activity instance; it finds the live screen through
     * the static reference, and requireNonNull throws NullPointerException when none is set. It
     * shows the patient-busy message with a single OK button handled by CallDialogDismissListener,
     * and touching outside the dialog does not cancel it.
     */
    public static class PatientRejectCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VideoCallingActivity videoCallingActivity = VideoCallingActivity.getVideoCallingActivity();
            Objects.requireNonNull(videoCallingActivity);
            AlertDialog.Builder builder = new AlertDialog.Builder(videoCallingActivity);
            builder.setMessage(videoCallingActivity.getResources().getString(R.string.patient_busy_message));
            builder.setPositiveButton(videoCallingActivity.getResources().getString(R.string.okay),
                    new CallDialogDismissListener(videoCallingActivity));
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Recording the rejection makes startEndCallService send isDoctorRejectCall as false.
            videoCallingActivity.patientRejected = true;
        }
    }
}
