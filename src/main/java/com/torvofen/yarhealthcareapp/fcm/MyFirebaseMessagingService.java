/*
 * Receives push messages, picks a target screen from the notification_title in the message data,
 * and posts a notification whose tap opens that screen with extras copied from the data.
 * Video-call titles take other paths. CALLINITIATE checks how old the message is; when it is
 * fresh, a listener thread reads the phone's call state once and either brings up the call UI or
 * shows a missed-call notification and starts a reject service. Rejection titles broadcast to an
 * open call screen or close call screens. Message, appointment id and reject flag are instance
 * fields shared across threads, and notificationId is a static counter.
 */
package com.torvofen.yarhealthcareapp.fcm;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.services.IncomingCallNotificationService;
import com.torvofen.yarhealthcareapp.services.RejectNoPickupCallService;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.SettingsActivity;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VCCallUiActivity;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import unnamed.ActionRunnable2;
import unnamed.SignalEmitterResponder;

/**
 * The public fields are shared across threads: onMessageReceived writes them, while the call-state
 * listener thread and the task posted to the main thread read and update them.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public RemoteMessage remoteMessage;
    /**
     * One channel id serves every notification here, both the per-message ones and the missed-call
     * one, so they all share the importance and vibration settings fixed when the channel is first
     * created.
     */
    public String channelId = "Health Messaging";
    /**
     * Set only by the CALLINITIATE branch, before the listener thread starts. launchCallUi sends
     * it as the appId extra, while the listener keeps its own copy for startRejectNoPickupService.
     */
    public int appointmentId;
    public static String logTag = MyFirebaseMessagingService.class.getName();
    /**
     * Static, so it is shared by every instance of this service in the process and starts again at
     * 0 when the process restarts. It is incremented once per received message and once per
     * missed-call notification. Each value is both the notification id and the PendingIntent
     * request code. Example: a first message posts id 1 and a missed call after it posts id 2, so
     * neither replaces the other.
     */
    public static int notificationId = 0;
    /**
     * Set by startRejectNoPickupService once the reject service has been started. While it is
     * true, launchCallUi does nothing, and nothing here sets it back to false.
     */
    public boolean rejectServiceStarted = false;
    public Intent targetIntent; //target activity intent to be called from when user tap on notification
    /**
     * Set by the listener on its call-state callback and never cleared here.
     */
    public boolean callStateReceived = false;

    /**
     * The service starts only if the flag on the passed instance is still false, a logged-in user
     * exists, and that user's Mrno is non-empty. If any check fails, nothing is started and the
     * flag is unchanged, so a later call can still start it. The flag is set before the start, so
     * a second call on the same instance is skipped. The method is static but reads and writes the
     * given instance's field.
     */
    public static void startRejectNoPickupService(MyFirebaseMessagingService context, int appointmentId) {
        //this will reject the call if call is not picked within particular time limit
        if(!context.rejectServiceStarted && MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())){
            context.rejectServiceStarted = true;
            Intent service = new Intent(context, RejectNoPickupCallService.class);
            service.putExtra("VcAppointmentId", appointmentId);
            service.putExtra("Mrno", MyPreferences.getInstance().getUserloginData().getMrno());
            service.putExtra("isPatient", true);
            // startForegroundService is used so the start is permitted while the app is in the
            // background on Android 8 and later. The platform then requires the started service to
            // promote itself to the foreground within its time limit.
            ContextCompat.startForegroundService(context, service);
        }

    }

    /**
     * A public no-argument constructor is needed because the system creates the service from its
     * manifest entry.
     */
    public MyFirebaseMessagingService()
    {
    }

    /**
     * Cancels every notification this app has posted, not only the ones from this class. A null
     * manager is skipped silently.
     */
    public static void clearAllNotification(Context context)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null){
            notificationManager.cancelAll();
        }
    }

    /**
     * Called from the listener thread when the phone is idle. It does nothing once this instance
     * has started the reject service. The doctor name is read from the remoteMessage field, so it
     * is the value from the latest message received.
     */
    public final void launchCallUi()
    {
        if(!rejectServiceStarted) {
            // From Android 10 an app in the background generally may not start an activity itself,
            // so the call UI goes through IncomingCallNotificationService. Below that,
            // VCCallUiActivity is opened directly. Both get the appId and doctorName extras; only
            // the activity also gets IS_FOR_CALL_JOIN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                Intent startIntent = null;
                try {
                    startIntent = new Intent(MyFirebaseMessagingService.this, IncomingCallNotificationService.class);
                    startIntent.putExtra("appId", this.appointmentId);
                    startIntent.putExtra("doctorName", remoteMessage.getData().get("doctor_name"));
                    startService(startIntent);
                } catch (Exception e) {
                    // Any failure while building or starting the service is only logged, and the
                    // method still goes on to the looper quit below.
                    Log.e(logTag, e.getMessage());
                }
            } else {
                Intent callActivity = new Intent(MyFirebaseMessagingService.this, VCCallUiActivity.class);
                callActivity.putExtra("IS_FOR_CALL_JOIN", true);
                callActivity.putExtra("appId", this.appointmentId);
                callActivity.putExtra("doctorName", remoteMessage.getData().get("doctor_name"));
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // service, not from an activity.
                callActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callActivity);
            }
            try {
                // Ends the loop of the calling thread, which lets the listener thread finish when
                // this runs there. If the calling thread has no looper, or its looper cannot be
                // quit, the exception is caught and only logged.
                Looper.myLooper().quit();
            } catch (Exception e) {
                Log.d(logTag, "error ", e);
            }
        }
    }

    /**
     * Posts the fixed missed-call text from string resources. Tapping it opens
     * VCAppointmentDetailActivity for the commonid of the stored message. It is called from the
     * listener when the phone is ringing or off-hook, and from the DOCTORREJECTEDCALL branch. It
     * takes a fresh notificationId, so it does not replace an earlier notification.
     */
    public final void showMissedCallNotification(){
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Incremented before use. Example: after one message notificationId is 1, so this
        // notification and its PendingIntent use 2.
        notificationId++;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance or
            // vibration; only the name and description can be updated that way. Repeating this on
            // every call therefore keeps the first settings.
            NotificationChannel channel = new NotificationChannel(channelId, "My Notifications", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            channel.enableLights(true);
            // The pattern starts with an off time: wait 100 ms, then vibrate for 250 ms.
            channel.setVibrationPattern(new long[]{100, 250});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        //missed call
        Intent callIntent = new Intent(MyFirebaseMessagingService.this, VCAppointmentDetailActivity.class);
        callIntent.putExtra("IS_FOR_CALL_JOIN", true);
        // commonid is read again from the stored message. If it is missing or not a number,
        // Integer.parseInt throws NumberFormatException, and this method does not catch it.
        callIntent.putExtra("appId", Integer.parseInt(remoteMessage.getData().get("commonid")));
        PendingIntent pendingCallIntent = null;
        NotificationCompat.Builder mBuilder;
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(getResources().getString(R.string.reject_missed_call_for_notification));
        bigTextStyle.bigText(getResources().getString(R.string.doctor_missed_call));
        // FLAG_ONE_SHOT lets the tap fire once. FLAG_IMMUTABLE keeps the extras fixed and is
        // required when targeting Android 12 and later. The request code is the new
        // notificationId, so this PendingIntent does not share extras with an earlier one for the
        // same activity.
        pendingCallIntent = PendingIntent
                .getActivity(MyFirebaseMessagingService.this, notificationId,
                        callIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setStyle(bigTextStyle)
                .setVibrate(new long[]{100, 250})
                .setAutoCancel(true)
                .setContentIntent(pendingCallIntent);

        mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // Priority only affects Android versions below 8, where it controls heads-up display; from
        // Android 8 the channel importance is used instead.
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Notification notification = mBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Runs once per incoming message on a background thread supplied by the messaging library. The
     * channel is ensured first. A message goes further only if its data has commonid. commonid
     * must parse as an int and notification_title must be present; otherwise a
     * NumberFormatException or NullPointerException escapes this method. Most titles end in one
     * notification, while the call titles may return early instead.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Incremented for every message, even ones that post nothing, such as an unknown title or
        // CALLINITIATE returning early. Posted ids can therefore skip numbers.
        notificationId++;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "My Notifications", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            channel.enableLights(true);
            channel.setVibrationPattern(new long[]{100, 250});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        if (remoteMessage.getData() != null) {

            // Kept in a field because launchCallUi and showMissedCallNotification read it later,
            // from the listener thread or from the delayed main-thread task. Each new message
            // overwrites it, so a later message changes the doctor_name and commonid those methods
            // see.
            this.remoteMessage = remoteMessage;

            if (remoteMessage.getData().get("commonid") != null) {
                // Null was ruled out just above, but a non-numeric value still throws
                // NumberFormatException here and ends processing of this message.
                int appId = Integer.parseInt(Objects.requireNonNull(remoteMessage.getData().get("commonid")));

                // Titles compare case-insensitively and the first match wins. targetIntent is a
                // field and is cleared per message. An unmatched title, or a branch that sets
                // nothing, leaves it null, and then nothing is posted.
                targetIntent = null;
                // Each branch re-reads notification_title. If it is missing, requireNonNull throws
                // NullPointerException in this first test and no later branch is tried.
                if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("CANCELAPPOINTMENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ConfirmAppointmentActivity.class);
                    targetIntent.putExtra("IS_FOR_CANCEL_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("LINKPATIENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, SettingsActivity.class);
                    targetIntent.putExtra("IS_FOR_LINKPATIENT_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("APPOINTMENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ConfirmAppointmentActivity.class);
                    targetIntent.putExtra("IS_FOR_APPOINTMENT_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("CONFIRMAPPOINTMENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ConfirmAppointmentActivity.class);
                    targetIntent.putExtra("IS_FOR_CONFIRM_APPOINTMENT_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("REMINDERAPPOINTMENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ConfirmAppointmentActivity.class);
                    targetIntent.putExtra("IS_FOR_REMINDER_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("MEDICATION")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ViewAllMedicationActivity.class);
                    targetIntent.putExtra("IS_FOR_MEDICATION_NOTIFICATION", true);
                    // notification_id must be numeric here. It is put as an int in the MEDICATION,
                    // PAYMENT, VCDUEAMOUNT and ViewAllApprovalsActivity branches. It is put as a
                    // String in the feedback branches and in the two MainActivityBottomNavigation
                    // insurance branches. Each receiving screen must read it with the matching
                    // type.
                    targetIntent.putExtra("notificationID", Integer.parseInt(remoteMessage.getData().get("notification_id")));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("HEALTHEDUCATION")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, WebviewActivity.class);
                    targetIntent.putExtra("serviceId", String.valueOf(appId));
                    // With no logged-in user the mrn extra is null. commonid is passed as a
                    // String here, not an int.
                    targetIntent.putExtra("mrn", MyPreferences.getInstance().getUserloginData() != null ? MyPreferences.getInstance().getUserloginData().getMrno() : null);
                    targetIntent.putExtra("isFromAppointment", true);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("INVOICE")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, MainActivityBottomNavigation.class);
                    targetIntent.putExtra("IS_FOR_INVOICE_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("CANCELVCBYDOCTOR")) {
                    // Both VC-cancel titles open the main screen with no extras except the
                    // IS_FROM_FCM_SERVICE flag that every posted notification gets.
                    targetIntent = new Intent(MyFirebaseMessagingService.this, MainActivityBottomNavigation.class);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("VCCANCELAPPOINTMENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, MainActivityBottomNavigation.class);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("CONFIRMVCAPPOINTMENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, VCDoctorAppointmentDetailActivity.class);
                    targetIntent.putExtra("IS_FOR_CONFIRM_VC", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("CONFIRMVCAPPOINTMENTTOPATIENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, VCAppointmentDetailActivity.class);
                    targetIntent.putExtra("IS_FOR_CONFIRM_VC", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("BEFOREVCCALLTOPATIENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, VCAppointmentDetailActivity.class);
                    targetIntent.putExtra("JUST_BEFORE_CALL", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("BEFOREVCCALLTODOCTOR")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, VCDoctorAppointmentDetailActivity.class);
                    targetIntent.putExtra("JUST_BEFORE_CALL", true);
                    targetIntent.putExtra("appId", appId);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("VCSUMMARYADDED")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, TimelineDetailsActivity.class);
                    targetIntent.putExtra("AFTER_VC_SUMMARY_ADDED", true);
                    // Here commonid is passed under PatFinEncounterId instead of appId.
                    targetIntent.putExtra("PatFinEncounterId", appId);
                    // A missing LocationCode throws NullPointerException here, so no notification
                    // is posted for that message.
                    targetIntent.putExtra("LocationCode", Objects.requireNonNull(remoteMessage.getData().get("LocationCode")));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("CALLINITIATE")) {
                    String notification_time = remoteMessage.getData().get("notification_time");
                    // The raw time is reshaped by StaticData.appointmentDateOnly and then parsed
                    // with the same pattern and the English locale.
                    notification_time = StaticData.appointmentDateOnly(notification_time, "dd-MM-yyyy HH:mm:ss");
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                    Date notificationDate = null;
                    try {
                        notificationDate = sdf.parse(notification_time);
                    } catch (ParseException e) {
                        // On a parse failure the date stays null and the age below is taken as 0,
                        // so the message counts as fresh.
                        Log.d(logTag, "Error", e);
                    }
                    Date currentTime = new Date();
                    long diffInMillis = 0;
                    if (notificationDate != null)
                        diffInMillis = currentTime.getTime() - notificationDate.getTime();

                    // The age is in whole seconds, with future or unparsable times clamped to 0.
                    // Example: sent at 10:00:00 and received at 10:00:20 gives 20000 ms, or 20 s,
                    // which is inside the 30-second window. Received at 10:00:45 gives 45 s, so
                    // only the tap-to-open notification is posted.
                    int diffInSeconds = diffInMillis > 0 ? (int) (diffInMillis / 1000) : 0;//converting to second

                    //redirecting to appointment details screen rather than incoming call ui
                    targetIntent = new Intent(MyFirebaseMessagingService.this, VCAppointmentDetailActivity.class);
                    targetIntent.putExtra("IS_FOR_CALL_JOIN", true);
                    targetIntent.putExtra("appId", appId);

                    // Stored before the thread starts because launchCallUi reads this field, not
                    // the listener's copy.
                    this.appointmentId = appId;
                    //This will check for call status and if call status is not received within 1500 milliseconds. we will launch call ui here
                    //otherwise phone state listener will handle it
                    if (diffInSeconds <= 30) {
                        TelephonyManager mTelephonyManager =
                                (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

                        // Listening runs on its own thread with its own Looper. A
                        // PhoneStateListener delivers callbacks on the looper of the thread that
                        // constructs it, so Looper.prepare() must come before the listener is
                        // created. The thread then stays in Looper.loop() until that looper is
                        // quit; the listener callback quits it after handling the first call
                        // state.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // From Android 13 the listener is registered only when
                                // READ_PHONE_STATE is granted. Without the permission nothing is
                                // registered and the thread ends without looping.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                                    Looper.prepare();
                                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                                            Manifest.permission.READ_PHONE_STATE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        PhoneStateListener callStateListener = new MyPhoneStateListener(true, appId, null);
                                        // Registering for call state makes the telephony service
                                        // report the current state right away, so the listener
                                        // normally gets its single callback soon after this line.
                                        mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                                        Looper.loop();
                                    }
                                } else {
                                    Looper.prepare();
                                    PhoneStateListener callStateListener = new MyPhoneStateListener(true, appId, null);
                                    mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE );
                                    Looper.loop();
                                }
                            }
                        }).start();

                        // The task goes on the main thread's queue after 1500 ms, independent of
                        // the listener thread, and receives this service instance.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new ActionRunnable2(MyFirebaseMessagingService.this), 1500);
                        // Below Android 10, execution continues, so a notification that opens the
                        // appointment detail screen is also posted.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            return; // returning on android 10 and above because the responding activity is launched from the service
                        }
                    }
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("PATIENTREJECTEDCALL")) {
                    //video call screen
                    if (VideoCallingActivity.isVideoCallingActivityRunning() && VideoCallingActivity.getAppointmentIdFromVideoCallScreen() == appId) {
                        // The body is forwarded only when the video screen is open for this same
                        // appointment. It goes as an explicit broadcast to that screen's receiver
                        // class, and then the method returns. Otherwise targetIntent stays null
                        // and nothing is shown.
                        Intent broadcastIntent = new Intent(MyFirebaseMessagingService.this, VideoCallingActivity.PatientRejectCallReceiver.class);
                        broadcastIntent.setAction("PatientRejectCallBroadcastReceiverForVideoCall");
                        String message = remoteMessage.getData().get("body");
                        broadcastIntent.putExtra("body", message);
                        sendBroadcast(broadcastIntent); //broadcasting
                        return;
                    }
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("DOCTORREJECTEDCALL")) {
                    try {
                        //video call ui screen
                        if (VCCallUiActivity.isVCUiCallingScreenRunning() && VCCallUiActivity.getAppointmentIdFromVideoUIScreen() == appId) {
                            // Same pattern for the pre-join call screen. If that screen is not
                            // showing this appointment, the steps below run instead.
                            Intent broadcastIntent = new Intent(MyFirebaseMessagingService.this, VCCallUiActivity.DoctorRejectCallBeforeJoinCallReceiver.class);
                            broadcastIntent.setAction("DoctorDisconnectCallBeforePatientJoin");
                            String message = remoteMessage.getData().get("body");
                            broadcastIntent.putExtra("body", message);
                            sendBroadcast(broadcastIntent); //broadcasting
                            return;
                        }
                        //sending broadcast for any call screen so that it can get closed
                        String action = "15";
                        // An implicit broadcast carrying only the action string shown, so only
                        // receivers registered for that exact action get it.
                        Intent broadcastIntent = new Intent(action);
                        sendBroadcast(broadcastIntent);

                        //call ui service
                        Intent startIntent = new Intent(MyFirebaseMessagingService.this, IncomingCallNotificationService.class);
                        // Stopping a service that is not running has no effect, so this is done
                        // without checking first.
                        stopService(startIntent);

                        //missed call
                        showMissedCallNotification();
                        // Returning here skips the generic notification below, so only the
                        // missed-call notification is shown.
                        return;
                    } catch (Exception e) {
                        // If anything in this branch throws, the error is logged and the method
                        // carries on with targetIntent still null, so nothing is posted.
                        Log.e("DOCTOR REJECTED CALL", e.toString());
                    }
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("REGISTRATION")) {
                    // Each feedback title from here through COLLECTINGMEDICINE builds the same
                    // FeedbackActivity intent; only the order of the putExtra calls differs. The
                    // feedback fields are passed as raw Strings, which are null when absent from
                    // the data.
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("RECEPTIONBILLING")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("LABCOLLECTION")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("RADIOLOGY")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("IPDISCHARGE")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("ERDISCHARGE")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("ADMISSION")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("SEEINGDOCTOR")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("COLLECTINGMEDICINE")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, FeedbackActivity.class);
                    targetIntent.putExtra("IS_FOR_FEEDBACK", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                    targetIntent.putExtra("notificationType", remoteMessage.getData().get("notification_type"));
                    targetIntent.putExtra("isRefresh", true);
                    targetIntent.putExtra("feedbackSubject", remoteMessage.getData().get("feedback_subject"));
                    targetIntent.putExtra("feedbackTypeCode", remoteMessage.getData().get("feedback_type_code"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("PAYMENT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ConfirmAppointmentActivity.class);
                    targetIntent.putExtra("IS_FOR_PAYMENT_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", Integer.parseInt(remoteMessage.getData().get("notification_id")));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("INSURANCEAPPROVED")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, MainActivityBottomNavigation.class);
                    targetIntent.putExtra("IS_FOR_INSURANCEAPPROVED", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("INSURANCEREJECTED")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, MainActivityBottomNavigation.class);
                    targetIntent.putExtra("IS_FOR_INSURANCEREJECTED", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", remoteMessage.getData().get("notification_id"));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("INSURANCEAPPROVALSENT")) {
                    // The three insurance approval and claim titles open the approvals screen with
                    // identical extras.
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ViewAllApprovalsActivity.class);
                    targetIntent.putExtra("IS_FOR_INSURANCE_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", Integer.parseInt(remoteMessage.getData().get("notification_id")));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("INSURANCECLAIMAPPROVED")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ViewAllApprovalsActivity.class);
                    targetIntent.putExtra("IS_FOR_INSURANCE_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", Integer.parseInt(remoteMessage.getData().get("notification_id")));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("INSURANCECLAIMREJECTED")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, ViewAllApprovalsActivity.class);
                    targetIntent.putExtra("IS_FOR_INSURANCE_NOTIFICATION", true);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", Integer.parseInt(remoteMessage.getData().get("notification_id")));
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("VCDUEAMOUNT")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, VCAppointmentDetailActivity.class);
                    targetIntent.putExtra("appId", appId);
                    targetIntent.putExtra("notificationID", Integer.parseInt(remoteMessage.getData().get("notification_id")));
                    targetIntent.putExtra("IS_FOR_DUE_AMOUNT", true);
                } else if (Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("PROMOTIONADDED")
                        || Objects.requireNonNull(remoteMessage.getData().get("notification_title")).equalsIgnoreCase("HEALTHEDUCATIONADDED")) {
                    targetIntent = new Intent(MyFirebaseMessagingService.this, MainActivityBottomNavigation.class);
                    targetIntent.putExtra("show_promotion", true);
                }

                // Reached by every title that set an intent, including CALLINITIATE when it did
                // not return early.
                if (targetIntent != null) {
                    targetIntent.putExtra("IS_FROM_FCM_SERVICE", true);
                    // If the target activity is already in the task, the activities above it are
                    // finished and it receives the new intent.
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    // Title and body come from the data map, not from a notification payload.
                    bigTextStyle.setBigContentTitle(remoteMessage.getData().get("title"));
                    bigTextStyle.bigText(remoteMessage.getData().get("body"));
                    PendingIntent pi;
                    // From Android 12 FLAG_ONE_SHOT is left off, so the tap can fire more than
                    // once; below that it fires once. Both variants are immutable.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        // PendingIntents match on request code and intent, not on extras. A
                        // distinct code per notification keeps FLAG_UPDATE_CURRENT from
                        // overwriting an earlier notification's extras. Example: two APPOINTMENT
                        // messages for appIds 5 and 9 get codes 1 and 2, and each opens its own
                        // appointment.
                        pi = PendingIntent
                                .getActivity(MyFirebaseMessagingService.this, notificationId,
                                        targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pi = PendingIntent
                                .getActivity(MyFirebaseMessagingService.this, notificationId,
                                        targetIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_notification_icon)
                            .setStyle(bigTextStyle)
                            .setVibrate(new long[]{100, 250})
                            .setAutoCancel(true)
                            .setContentIntent(pi);

                    mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                    Notification notification = mBuilder.build();
                    // Posted without an explicit priority. On Android 8 and later the
                    // high-importance channel decides how it alerts.
                    notificationManager.notify(notificationId, notification);
                }
            }

        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each new token is passed, with the application context, to APICommunicator after the
        // superclass has handled it.
        APICommunicator.getInstance().callRefreshToken(getApplicationContext(), token);
    }


    /**
     * An inner class, so it can read and write the service's fields and call its methods. Its
     * callbacks run on the looper of the thread that constructed it, which here is the listener
     * thread. Of the constructor arguments, only appId is stored.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        public int appointmentId;
        public MyPhoneStateListener(boolean isFromPatient, int appId, SignalEmitterResponder signalEmitterResponder) {
            appointmentId = appId;
        }

        @Override
        public void onCallStateChanged(int state,String incomingNumber){
            callStateReceived = true;
            // IDLE means no phone call is in progress, so the video call UI is launched. RINGING
            // or OFFHOOK means the phone is busy, so a missed-call notification is shown and the
            // reject service is started for this appointment. Any other state does nothing here.
            switch(state){
                case TelephonyManager.CALL_STATE_IDLE:
                    launchCallUi();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    showMissedCallNotification();
                    startRejectNoPickupService(MyFirebaseMessagingService.this, appointmentId);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    showMissedCallNotification();
                    startRejectNoPickupService(MyFirebaseMessagingService.this, appointmentId);
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
            // One callback is enough; stop listening and let the listener thread finish.
            ((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(this, PhoneStateListener.LISTEN_NONE);
            Looper looper = Looper.myLooper();
            // The main looper is never quit, since the platform forbids quitting it. Any other
            // looper, the listener thread's here, is quit so that the thread leaves Looper.loop
            // and ends.
            if (looper != null && looper != Looper.getMainLooper()) {
                looper.quit();
            }
        }
    }
}
