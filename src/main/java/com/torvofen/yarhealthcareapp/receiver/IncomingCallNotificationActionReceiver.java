/*
 * Handles taps on an incoming-call notification by dispatching on the "Response" extra: RECEIVE
 * opens VideoCallingActivity in a fresh task, CANCEL posts a missed-call notification and starts
 * RejectNoPickupCallService with the appointment and user mrno, and CALLING_UI opens
 * VCCallUiActivity. Whatever the response, the receiver then stops IncomingCallNotificationService
 * and, on Android 12 and later, broadcasts the action "15". The context and appointment id are
 * stored in fields on each call and read by the CANCEL branch.
 */
package com.torvofen.yarhealthcareapp.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.services.IncomingCallNotificationService;
import com.torvofen.yarhealthcareapp.services.RejectNoPickupCallService;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VCCallUiActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

public class IncomingCallNotificationActionReceiver extends BroadcastReceiver {
    public int appointmentId;
    /**
     * Used both to create the channel and to build the notification; on Android 8 and later the
     * two must match, or the notification is not shown.
     */
    public String channelId = "Clinic Messaging";
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // A broadcast without extras does nothing at all, not even stopping the call service.
        if (intent != null && intent.getExtras() != null) {
            String resp = intent.getStringExtra("Response");
            String doctorName = intent.getStringExtra("doctorName");
            // Defaults to 0 when the extra is absent, and that 0 is then forwarded to every
            // launched activity and to the reject service.
            appointmentId = intent.getIntExtra("appId", 0);

            if (resp != null) {
                if (resp.equals("RECEIVE")) {
                    try {
                        Intent launchIntent = new Intent(context, VideoCallingActivity.class);
                        launchIntent.putExtra("IS_FROM_CALL_NOTIFICATION", true);
                        launchIntent.putExtra("appId", appointmentId);
                        launchIntent.putExtra("doctorName", doctorName);
                        // NEW_TASK is needed because a receiver context is not an activity; adding
                        // CLEAR_TASK removes activities already in that task, so the call screen
                        // starts at its root.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(launchIntent);
                    } catch (Exception e) {
                        Log.e("Call Receiver", e.toString());
                    }
                } else if (resp.equals("CANCEL")) {
                    NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(this.channelId, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                        channel.enableLights(true);
                        channel.setVibrationPattern(new long[]{100, 250});
                        channel.enableVibration(true);
                        manager.createNotificationChannel(channel);
                    }
                    Intent notificationIntent = new Intent(this.context, VCAppointmentDetailActivity.class);
                    notificationIntent.putExtra("IS_FOR_CALL_JOIN", true);
                    notificationIntent.putExtra("appId", appointmentId);
                    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                    bigText.setBigContentTitle(this.context.getResources().getString(R.string.reject_missed_call_for_notification));
                    bigText.bigText(this.context.getResources().getString(R.string.doctor_missed_call));
                    // Request code 0 with FLAG_UPDATE_CURRENT means a later cancel replaces the
                    // extras of the existing pending intent, so it opens the latest appointment;
                    // Android 12 and later reject a pending intent that has no mutability flag.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder notification = new NotificationCompat.Builder(this.context, this.channelId)
                            .setSmallIcon(R.drawable.ic_notification_icon)
                            .setStyle(bigText)
                            .setVibrate(new long[]{100, 250})
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                            .setPriority(NotificationCompat.PRIORITY_HIGH);
                    // Fixed id 1, so a newer missed-call notification replaces the previous one
                    // instead of stacking.
                    manager.notify(1, notification.build());
                    LoginUserModel loggedInUser = MyPreferences.getInstance().getUserloginData();
                    // Falls back to an empty mrno when no user is stored or the stored user has
                    // none, so the service always receives a non-null string.
                    String mrno = loggedInUser != null ? loggedInUser.getMrno() : "";
                    if (mrno == null) {
                        mrno = "";
                    }
                    Intent rejectCallIntent = new Intent(this.context, RejectNoPickupCallService.class);
                    rejectCallIntent.putExtra("VcAppointmentId", appointmentId);
                    rejectCallIntent.putExtra("Mrno", mrno);
                    rejectCallIntent.putExtra("isPatient", true);
                    ContextCompat.startForegroundService(this.context, rejectCallIntent);
                    context.stopService(new Intent(context, IncomingCallNotificationService.class));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        context.sendBroadcast(new Intent(String.valueOf(15)));
                    }
                } else if (resp.equals("CALLING_UI")) {
                    Intent uiIntent = new Intent(context, VCCallUiActivity.class);
                    uiIntent.putExtra("IS_FOR_CALL_JOIN", true);
                    uiIntent.putExtra("appId", appointmentId);
                    uiIntent.putExtra("doctorName", doctorName);
                    uiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(uiIntent);
                }
            }
            // Runs for every response, including null and unrecognised ones, and after CANCEL it
            // repeats the broadcast and stop that branch already did.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.sendBroadcast(new Intent(String.valueOf(15)));
            }
            context.stopService(new Intent(context, IncomingCallNotificationService.class));
        }
    }
}
