/*
 * Runs as a foreground service that tells the server a patient rejected or missed a video call.
 * onCreate shows notification id 2 on its own channel before any command is handled.
 * onStartCommand sends ApptAllocationId and MRNO through APICommunicator only when the intent
 * marks a patient, carries a positive VcAppointmentId and a non-empty Mrno, and the device is
 * connected. The service stops itself on every other path.
 */
package com.torvofen.yarhealthcareapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.utils.Connectivity;

import java.util.HashMap;

import unnamed.CallbackDispatcher;
import unnamed.RejectCallResponseCallback;

public class RejectNoPickupCallService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final String CHANNEL_ID = "RejectNoPickupCallService";
    /**
     * These fields hold the values from the most recent patient start request and are overwritten
     * by each new one.
     */
    public int appointmentId;
    public String mrno;

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Missed Call Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(getResources().getString(R.string.reject_missed_call_for_notification_service))
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .build();

        startForeground(2, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // When isPatient is false or missing, nothing is sent and the service stops.
        boolean isPatient = intent != null && intent.getBooleanExtra("isPatient", false);

        if (isPatient) {

            // A missing extra defaults to 0, which fails the check below.
            appointmentId = intent.getIntExtra("VcAppointmentId", 0);
            mrno = intent.getStringExtra("Mrno");

            // Both an id above 0 and a non-empty MRNO are required. Otherwise nothing is sent and
            // the service stops.
            if (appointmentId > 0 && !TextUtils.isEmpty(mrno)) {

                if (Connectivity.isConnected(this)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ApptAllocationId", String.valueOf(appointmentId));
                    map.put("MRNO", mrno);

                    // On this path the service is not stopped here, so it keeps running in the
                    // foreground after the request is sent.
                    APICommunicator.getInstance().rejectVCCallFromPatient(this,
                            map, new RejectCallResponseCallback(this),
                            new CallbackDispatcher(this));
                } else {
                    stopSelf();
                }
            } else {
                stopSelf();
            }

        } else {
            stopSelf();
        }


        // START_STICKY can bring the service back with a null intent; the null check above then
        // takes the stop path.
        return START_STICKY;
    }


}
