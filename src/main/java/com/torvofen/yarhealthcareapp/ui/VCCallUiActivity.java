/*
 * Runs the incoming video-call screen a patient sees when a doctor calls. onCreate wakes the
 * display over the lock screen, starts a repeating vibration and a looping ringtone, posts a
 * request for the patient's upcoming appointments, and schedules a timeout task. Pickup checks
 * camera and microphone permissions, then asks the server to start the call and, once it returns
 * chat and video tokens, opens VideoCallingActivity and finishes. Reject stops the alerts, posts a
 * missed-call notification and starts a foreground service to report the rejection. Static fields
 * expose the live instance, the appointment id and whether the screen is resumed, which is how the
 * nested receiver ends the screen from outside.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.VC.ChatDetail;
import com.torvofen.yarhealthcareapp.model.VC.VideoDetail;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.services.RejectNoPickupCallService;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseDispatcher;
import unnamed.UpcomingAppointmentErrorListener;
import unnamed.CallTimeoutTask;

/**
 * The static accessors below hold process-wide state, so only the most recently created instance
 * is reachable from outside this class.
 */
public class VCCallUiActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Tag for the Log.d calls in onRequestPermissionsResult and in the request-body catch in
     * onCreate.
     */
    public String logTag = VCCallUiActivity.class.getName();

    /**
     * The same id is used to create the channel on API 26+ and to build the notification; on those
     * versions a notification is only shown if its channel id matches a created channel.
     */
    public String notificationChannelId = "Example Messaging";

    /**
     * Passed to requestPermissions and checked again in onRequestPermissionsResult; results
     * carrying any other code are ignored.
     */
    public int permissionRequestCode = 459;
    public static final String DoctorDisconnectCallBeforePatientJoin = "DoctorDisconnectCallBeforePatientJoin";
    @SuppressLint("StaticFieldLeak")
    public static VCCallUiActivity staticActiveInstance;
    /**
     * Written from the "appId" extra in onCreate and from appointmentDetails in
     * bindAppointmentDetails; showMissedCallNotification puts it into the intent the notification
     * opens.
     */
    public static int staticAppointmentID;
    /**
     * Incremented before each notify, so the first missed-call notification of an instance uses id
     * 1 and later ones 2, 3 and so on; a new instance starts again at 1.
     */
    public int notificationId = 0;
    /**
     * Created in onCreate, stopped on pickup and reject, and stopped and released in onDestroy.
     */
    public MediaPlayer ringtone;
    public Vibrator vibrator;
    /**
     * Vibrator timing is off-then-on: 500 ms pause, 500 ms vibration, repeated from index 0 until
     * cancel() is called.
     */
    public static final long pattern[] = {500, 500};

    /**
     * While this is null, rejectCall skips the rejection report and startVideoCall shows an error
     * instead of calling the API.
     */
    public ViewAllAppointmentModel appointmentDetails;
    public ImageButton btnCallPickup, btnCallReject;
    public TextView tvDoctorName, tvDoctorSpeciality;
    public RoundedImageView ivDoctorPhoto;

    /**
     * True only while the activity is between onResume and onPause.
     */
    public static boolean staticCallingScreenRunning = false;

    /**
     * 40000 ms, i.e. the timeout task runs 40 seconds after onCreate unless the handler queue is
     * cleared first.
     */
    public int callTimeout = 40000;
    /**
     * Created in onCreate before any early finish, so onDestroy can always clear it; pickup,
     * reject and destroy clear it to keep the timeout task from running after the user acts.
     */
    public Handler handler;
    /**
     * Recomputed on every pickup and in onRequestPermissionsResult, so a stale value is never used
     * to start the call.
     */
    public boolean cameraRecordPermissionGranted = false;

    /**
     * Callers set its text and then call showErrorMessage, which decides whether it becomes
     * visible.
     */
    public TextView tvErrorToast;
    /**
     * Keeps rejectCall from starting the report service twice when it runs more than once on one
     * instance.
     */
    public boolean hasCallRejectMsgSent = false;

    public static int getAppointmentIdFromVideoUIScreen(){
        return staticAppointmentID;
    }
    /**
     * Returns the instance registered in onCreate, or null once that instance has been destroyed.
     */
    public static VCCallUiActivity getVCCallUiActivity() {

        return staticActiveInstance;

    }
    /**
     * Reflects whether the screen is currently in the resumed state.
     */
    public static boolean isVCUiCallingScreenRunning(){
        return  staticCallingScreenRunning;
    }

    public static void setAppointmentId(int appointmentId) {
        staticAppointmentID = appointmentId;
    }

    public static void setVCCallUiActivity(VCCallUiActivity vcCallActivity) {
        staticActiveInstance = vcCallActivity;

    }

    public static void setVCCallingScreenRunning(boolean staticCallingScreenRunning) {
        VCCallUiActivity.staticCallingScreenRunning = staticCallingScreenRunning;
    }

    /**
     * Stops ringtone and vibration, posts a missed-call notification, reports the rejection once,
     * then finishes; when appointmentDetails is null the activity still finishes but nothing is
     * reported.
     */
    public final void rejectCall(){
        if (ringtone != null) {
            ringtone.stop();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }

        showMissedCallNotification();

        if(appointmentDetails!=null){

            // the rejection is reported once, through a foreground service
            if(!hasCallRejectMsgSent){
                hasCallRejectMsgSent = true;

                // The service receives the allocation id, the MRNO and isPatient=true; a
                // foreground service can keep running after this activity finishes.
                Intent startServiceIntent = new Intent(VCCallUiActivity.this, RejectNoPickupCallService.class);
                startServiceIntent.putExtra("VcAppointmentId", appointmentDetails.getApptAllocationId());
                startServiceIntent.putExtra("Mrno", appointmentDetails.getMrno());
                startServiceIntent.putExtra("isPatient", true);

                // On API 26+ this maps to startForegroundService, which requires the service to
                // call startForeground shortly after starting.
                ContextCompat.startForegroundService(VCCallUiActivity.this,startServiceIntent);
            }

        }

        // Runs on every path, so this screen closes even when there are no appointment details.
        finish();



    }

    /**
     * Asks for camera and microphone together; the outcome reaches onRequestPermissionsResult,
     * which starts the call only when both are granted.
     */
    public final void requestCallPermissions(){


        boolean displayRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);


        // The rationale flag is true after the user has denied at least one of the two before, so
        // the user is sent to this app's system settings page instead of being asked again.
        if (displayRationale) {
            // send to app settings
            Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show();


            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", this.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else {
           // The order CAMERA then RECORD_AUDIO matters: onRequestPermissionsResult reads the
           // results by index 0 and 1.
           ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO},permissionRequestCode);
        }

    }


    /**
     * Shows tvErrorToast for 2000 ms only while the keyguard is locked; when unlocked, callers
     * rely on their Toast alone.
     */
    public final void showErrorMessage(){

        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        if (myKM.isKeyguardLocked()) {


            if (tvErrorToast != null) {
                // If the label is already visible the timer is not restarted: a second error 1.5 s
                // after the first updates the text but hides it 0.5 s later.
                if (tvErrorToast.getVisibility() == View.VISIBLE) {
                    return;
                } else {
                    tvErrorToast.setVisibility(View.VISIBLE);
                    tvErrorToast.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvErrorToast.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            }
        }



    }

    /**
     * Posts a high-priority notification whose tap opens VCAppointmentDetailActivity with
     * IS_FOR_CALL_JOIN and the current staticAppointmentID.
     */
    public final void showMissedCallNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationId++;


        // Recreating a channel with an existing id does not change its importance, so this runs
        // safely on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            notificationChannel.enableLights(true);

            // Local array that shadows the static ringing pattern: 100 ms pause, then 250 ms
            // vibration.
            long[] pattern = {100, 250};
            notificationChannel.setVibrationPattern(pattern);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent openVCAppointmentIntent = new Intent(this, VCAppointmentDetailActivity.class);
        openVCAppointmentIntent.putExtra("IS_FOR_CALL_JOIN", true);
        openVCAppointmentIntent.putExtra("appId", staticAppointmentID);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        bigText.setBigContentTitle(getResources().getString(R.string.reject_missed_call_for_notification));
        bigText.bigText(getResources().getString(R.string.doctor_missed_call));


        // FLAG_IMMUTABLE gives the explicit mutability that API 31+ requires; FLAG_ONE_SHOT lets
        // the intent be sent once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openVCAppointmentIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, notificationChannelId).setSmallIcon(R.drawable.ic_notification_icon)
                .setStyle(bigText)
                .setVibrate(new long[]{100, 250})
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // Sound and priority take effect below API 26; on newer versions the channel's settings
        // govern.
        mBuilder.setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Dismisses the progress indicator and, when appointmentDetails is present, fills the doctor's
     * name, speciality and photo.
     */
    public final void bindAppointmentDetails(){

        StaticData.isProgressCancelShowVCCallUi();

        if(appointmentDetails!=null) {

            setAppointmentId( appointmentDetails.getApptAllocationId());
            staticAppointmentID = appointmentDetails.getApptAllocationId();

            tvDoctorName.setText(appointmentDetails.getDoctorName());
            tvDoctorSpeciality.setText(appointmentDetails.getSpecialityName());

            // Wrapping through DrawableCompat lets the black tint apply on older API levels too.
            Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_userplaceholder);
            drawable = DrawableCompat.wrap(Objects.requireNonNull(drawable));
            DrawableCompat.setTint(drawable, Color.BLACK);

            // set profile picture....
            Glide.with(this)
                    .load(appointmentDetails.getProfilePhotoUrl())
                    .thumbnail(0.5f)
                    .thumbnail(Glide.with(this).load(drawable))
                    .into(ivDoctorPhoto);

        }

    }

    /**
     * Validates the appointment, checks connectivity, shows progress and calls startCall; success
     * needs status true plus non-empty chat and video tokens, and otherwise the user sees
     * statusMsg, then errorMessage, then a generic message, in that order.
     */
    public final void startVideoCall(ViewAllAppointmentModel appData){

        // A null allocation id is rejected here because it is converted with toString() below.
        if(appData == null || appData.getApptAllocationId() == null){
            StaticData.showToast(this, getResources().getString(R.string.something_went_wrong));
            tvErrorToast.setText( getResources().getString(R.string.something_went_wrong));
            showErrorMessage();
            return;
        }

        if(Connectivity.isConnected(this)) {

            HashMap<String, String> paraStartCall = new HashMap<>();
            paraStartCall.put("ApptAllocationId", appData.getApptAllocationId().toString());
            paraStartCall.put("LocationCode", appData.getLocationCode());
            paraStartCall.put("VCInfoId", appData.getVcInfoId() + "");
            paraStartCall.put("ApptStatus", "InProgress");
            paraStartCall.put("IsDoctor", "false");
            paraStartCall.put("EmpId", appData.getEmpId());
            paraStartCall.put("MRNO", appData.getMrno());
            paraStartCall.put("AppointmentStatusId", appData.getAppointmentStatusId().toString());


            // Every response, parse-failure and error branch below dismisses this indicator.
            StaticData.isProgressShowVCCallUi(this, getResources().getString(R.string.verifying_appointment));

            APICommunicator.getInstance().startCall(this, paraStartCall,
                    response -> {
                        try {
                            StaticData.isProgressCancelShowVCCallUi();

                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(response);


                                if (jsonObject != null && jsonObject.has("status") && jsonObject.getBoolean("status")) {

                                    // getJSONObject throws JSONException when a key is missing or
                                    // not an object; the catch below turns that into the generic
                                    // failure message.
                                    String jsonChatDetail = jsonObject.getJSONObject("chatDetail").toString();
                                    String jsonVideoDetail = jsonObject.getJSONObject("videoDetail").toString();
                                    Gson gson = new Gson();

                                    if (!TextUtils.isEmpty(jsonChatDetail) && !TextUtils.isEmpty(jsonVideoDetail)) {
                                        ChatDetail chatDetail = gson.fromJson(jsonChatDetail, ChatDetail.class);
                                        VideoDetail videoDetail = gson.fromJson(jsonVideoDetail, VideoDetail.class);

                                        if (chatDetail != null && videoDetail != null && !TextUtils.isEmpty((chatDetail.getChatToken())) && !TextUtils.isEmpty((videoDetail.getVideoToken()))) {

                                            // ok open video call screen...
                                            Intent intent = new Intent(VCCallUiActivity.this, VideoCallingActivity.class);
                                            // The field is passed, not appData; from the pickup
                                            // and permission paths they are the same object.
                                            intent.putExtra("appointmentDetails", appointmentDetails);
                                            intent.putExtra("VCVideoCallToken", videoDetail.getVideoToken());
                                            intent.putExtra("VCChatToken", chatDetail.getChatToken());
                                            intent.putExtra("isFromVCCallUIScreen",true);
                                            intent.putExtra("isPatient",true);
                                            // Request code 100; finish() right after removes the
                                            // ringing screen from the back stack.
                                            startActivityForResult(intent, 100);
                                            finish();

                                        } else {
                                            Toast.makeText(VCCallUiActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(VCCallUiActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                                    }
                                } else {

                                    // The server's statusMsg is preferred, then errorMessage, and
                                    // only if both are absent or empty is the generic text used.
                                    if (jsonObject != null && jsonObject.has("statusMsg") && jsonObject.getString("statusMsg").length() > 0) {
                                        Toast.makeText(VCCallUiActivity.this, jsonObject.getString("statusMsg"), Toast.LENGTH_LONG).show();
                                        tvErrorToast.setText(jsonObject.getString("statusMsg"));
                                        showErrorMessage();
                                    } else if (jsonObject != null && jsonObject.has("errorMessage") && jsonObject.getString("errorMessage").length() > 0) {
                                        Toast.makeText(VCCallUiActivity.this, jsonObject.getString("errorMessage"), Toast.LENGTH_LONG).show();
                                        tvErrorToast.setText(jsonObject.getString("errorMessage"));
                                        showErrorMessage();
                                    } else {
                                        Toast.makeText(VCCallUiActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                                        tvErrorToast.setText( getResources().getString(R.string.can_not_start_video_call));
                                        showErrorMessage();
                                    }
                                }

                            } else {

                                Toast.makeText(VCCallUiActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                                tvErrorToast.setText( getResources().getString(R.string.can_not_start_video_call));
                                showErrorMessage();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(VCCallUiActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                            tvErrorToast.setText( getResources().getString(R.string.can_not_start_video_call));
                            showErrorMessage();
                            StaticData.isProgressCancelShowVCCallUi();
                        }
                    }, error -> {
                        StaticData.isProgressCancelShowVCCallUi();
                        Toast.makeText(VCCallUiActivity.this, getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
                        tvErrorToast.setText( getResources().getString(R.string.can_not_start_video_call));
                        showErrorMessage();
                    }
            );
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
            tvErrorToast.setText( getResources().getString(R.string.internetnotavailable));
            showErrorMessage();

        }


    }

    /**
     * Starts the call only when both results are granted; an empty array, which the system
     * delivers when the request is interrupted, fails the length check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            if(requestCode == permissionRequestCode){
                if((permissions.length > 0 && (permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) && grantResults[0] == PackageManager.PERMISSION_GRANTED) && (permissions[1].equalsIgnoreCase(Manifest.permission.RECORD_AUDIO) && grantResults[1] == PackageManager.PERMISSION_GRANTED)){
                    cameraRecordPermissionGranted = true;
                    startVideoCall(appointmentDetails);
                } else {
                    // On denial the screen stays open with ringtone, vibration and timeout already
                    // stopped by the pickup handler, and back is disabled, so only reject or
                    // another pickup leaves it.
                    cameraRecordPermissionGranted = false;
                }
            }
        }catch (Exception ex){
            Log.d(logTag,"error",ex);
        }
    }




    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnCallPickup:
                // The timeout is removed before the permission check so it cannot fire while the
                // dialog or the start-call request is pending.
                handler.removeCallbacksAndMessages(null);
                if (ringtone != null) {
                    ringtone.stop();
                }
                if (vibrator != null) {
                    vibrator.cancel();
                }

                // Both permissions are required; granting only one still goes through
                // requestCallPermissions.
                boolean camera =  (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                boolean recordAudio =  (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);

                if(camera && recordAudio){
                    cameraRecordPermissionGranted = true;
                } else{
                    cameraRecordPermissionGranted = false;
                }
                if(!cameraRecordPermissionGranted) {
                    requestCallPermissions();
                } else {
                    if (cameraRecordPermissionGranted) {
                        startVideoCall(appointmentDetails);
                    } else {
                        requestCallPermissions();
                    }
                }
                break;
            // Reject stops the alerts here and again inside rejectCall; stopping a stopped
            // MediaPlayer is a valid call.
            case R.id.btnCallReject:
                handler.removeCallbacksAndMessages(null);
                if (ringtone != null) {
                    ringtone.stop();
                }
                if (vibrator != null) {
                    vibrator.cancel();
                }

                // show missed call notification as patient decide not to take the call...
                rejectCall();


                break;

        }
    }

    /**
     * Releases the player, cancels vibration and pending callbacks, and unregisters this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (ringtone != null) {
            ringtone.stop();
            ringtone.release();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        // The identity check keeps a destroyed older instance from clearing a newer one that has
        // already registered.
        if (staticActiveInstance == this) {
            setVCCallUiActivity(null);
        }

    }

    /**
     * Together with onPause, keeps staticCallingScreenRunning true only while this screen is in
     * front.
     */
    @Override
    public void onResume() {
        super.onResume();
        setVCCallingScreenRunning(true);
    }
    @Override
    public void onPause() {
        super.onPause();

        setVCCallingScreenRunning(false);

    }

    /**
     * Leaving requires pickup, reject, the timeout task or the receiver.
     */
    @Override
    public void onBackPressed() {
       // back is disabled while the call screen is shown
        return;
    }


    /**
     * Registers the instance, binds views, starts vibration, and then either finishes at once or
     * fetches appointments, schedules the timeout and starts the ringtone.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_call_ui);

        // These flags let the ringing screen turn the display on, stay on, and appear above the
        // lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Registered before the intent is checked, so even an instance that finishes immediately
        // is briefly reachable by the receiver.
        setVCCallUiActivity(this);


        btnCallPickup = findViewById(R.id.btnCallPickup);
        btnCallReject = findViewById(R.id.btnCallReject);
        tvDoctorName = findViewById(R.id.tvDoctorName);
        tvDoctorSpeciality = findViewById(R.id.tvDoctorSpeciality);
        ivDoctorPhoto = findViewById(R.id.ivDoctorPic);
        tvErrorToast = findViewById(R.id.tvErrorToast);

        // Cleared so layout placeholder text does not show before the appointment data arrives.
        tvDoctorName.setText("");
        tvDoctorSpeciality.setText("");
        btnCallPickup.setOnClickListener(this);
        btnCallReject.setOnClickListener(this);

        // Repeat index 0 loops the whole pattern until cancel(); if the intent check below
        // finishes the activity, onDestroy cancels this vibration.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        /*Start vibrating*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern,0));
        } else {
            vibrator.vibrate(pattern,0);
        }



        // Created on the main thread in onCreate, so the timeout task runs on the main thread.
        handler = new Handler();

        // Without IS_FOR_CALL_JOIN=true the screen finishes before any ringtone is created or
        // timeout scheduled.
        if (getIntent().hasExtra("IS_FOR_CALL_JOIN") && getIntent().getBooleanExtra("IS_FOR_CALL_JOIN", false)) {

            getIntent().getIntExtra("notificationID", 0);

            // Without "appId" no appointment request is sent, but the timeout is still scheduled.
            if (getIntent().hasExtra("appId")) {
                staticAppointmentID = getIntent().getIntExtra("appId", 0);

                String doctorName = getIntent().getStringExtra("doctorName");
                tvDoctorName.setText( doctorName);

                setAppointmentId( staticAppointmentID);

                int appointmentId = getIntent().getIntExtra("appId", 0);


                // The body is filled only when a logged-in user with a non-empty MRNO exists;
                // otherwise an empty JSON object is posted.
                if(Connectivity.isConnected(VCCallUiActivity.this)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (MyPreferences.getInstance().getUserloginData() != null) {
                            if (!TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                                jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                                jsonObject.put("IsCancelAppt", false);
                                jsonObject.put("ApptAllocationId", appointmentId);
                            }
                        }
                    } catch (JSONException e) {
                        Log.d(logTag,"error ",e);
                    }

                    VolleyClient volleyClient = new VolleyClient(this);

                    StaticData.isProgressShowVCCallUi( VCCallUiActivity.this,getResources().getString(R.string.call_connecting));

                    // The guest or regular endpoint is chosen by StaticData.isCheckGuestUser();
                    // the success and error handlers both receive this activity.
                    volleyClient.sendPostRequestWithJsonPara(this, (StaticData.isCheckGuestUser() ? "/api/GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest" : "/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT"), jsonObject,
                            new ResponseDispatcher(this),new UpcomingAppointmentErrorListener(VCCallUiActivity.this));


                } else {
                    StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
                    tvErrorToast.setText( getResources().getString(R.string.internetnotavailable));
                    showErrorMessage();
                }
            }

            // ends the ringing screen when the call is not answered in time
            handler.postDelayed(new CallTimeoutTask(this),callTimeout);

        } else {
            finish();
            return;
        }

        // Uses the device's default ringtone and falls back to the bundled raw tone when there is
        // no default or MediaPlayer.create returns null.
        Uri toneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
        if (toneUri != null) {
            ringtone = MediaPlayer.create(this, toneUri);
        }
        if (ringtone == null) {
            ringtone = MediaPlayer.create(this, R.raw.ringtonecall);
        }
        if (ringtone != null) {
            /*Thats the stream, you wish to play*/
            ringtone.setAudioStreamType(AudioManager.STREAM_MUSIC);
            /*set looping true*/
            ringtone.setLooping(true);

            // Loops until stopped by pickup, reject or onDestroy.
            ringtone.start();
        }

    }


    /**
     * Ends the ringing screen when notified: with no registered instance it does nothing,
     * otherwise it posts the missed-call notification and finishes without starting the rejection
     * service.
     */
    public static class DoctorRejectCallBeforeJoinCallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            VCCallUiActivity vcCallUiActivity = VCCallUiActivity.getVCCallUiActivity();
            if (vcCallUiActivity == null) {
                return;
            }
            vcCallUiActivity.showMissedCallNotification();
            vcCallUiActivity.finish();

        }
    }

}
