package com.torvofen.yarhealthcareapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.receiver.IncomingCallNotificationActionReceiver;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.Objects;

import unnamed.SplashConfigOrRingTimeoutTask;

/**
 * Foreground service that posts the incoming-call notification with answer, decline and
 * full-screen calling actions. It also schedules SplashConfigOrRingTimeoutTask after timeoutMillis.
 */
public class IncomingCallNotificationService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public Runnable timeoutRunnable;
    public Handler handler;
    public PendingIntent cancelIntent;

    public int appId;

    public IncomingCallNotificationService() {
    }

    public String channelId = "VoipChannel";
    public String channelName = "Voip Channel";

    public String doctorName;

    //delay in milliseconds before the timeout runnable runs
    public int timeoutMillis = 40000;

    public void createChannel() {
        // Once a channel exists, later changes to its sound or importance made here have no effect
        // on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //build the actual call sound
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            NotificationChannel incomingVoipChannel =
                    new NotificationChannel(channelId, channelName,
                            NotificationManager.IMPORTANCE_HIGH);

            incomingVoipChannel.setDescription("Call Notifications");

            incomingVoipChannel.setSound(Uri.parse("android.resource://" + getApplicationContext()
                            .getPackageName() + "/" + R.raw.ringtone_loop),
                    audioAttributes);

            NotificationManager notificationManager = getApplicationContext()
                    .getSystemService(NotificationManager.class);

            Objects.requireNonNull(notificationManager);

            notificationManager.createNotificationChannel(incomingVoipChannel);
        }
    }


    @Override
    public void onDestroy() {
        // Removes the pending timeout so SplashConfigOrRingTimeoutTask does not run after the service
        // is gone. Only the most recently posted runnable is removed.
        if (timeoutRunnable != null && handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }

        cancelIntent = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without extras, doctorName and appId keep their earlier values (null and 0 on a first
        // start), and no timeout is scheduled.
        if (intent != null && intent.getExtras() != null) {

            doctorName = intent.getStringExtra("doctorName");
            appId = intent.getIntExtra("appId", 0);

            // new Handler() binds to the looper of the calling thread, which is the main thread in
            // onStartCommand.
            handler = new Handler();
            timeoutRunnable = new SplashConfigOrRingTimeoutTask(this);
            handler.postDelayed(timeoutRunnable, timeoutMillis);

        }

        try {

            final Intent receiveIntent = new Intent(getApplicationContext(),
                    IncomingCallNotificationActionReceiver.class);

            receiveIntent.putExtra("Response", "RECEIVE");
            receiveIntent.putExtra("appId", appId);
            receiveIntent.putExtra("doctorName", doctorName);
            receiveIntent.setAction("RECEIVE_CALL");

            final Intent callingUiIntent = new Intent(getApplicationContext(),
                    IncomingCallNotificationActionReceiver.class);

            callingUiIntent.putExtra("Response", "CALLING_UI");
            callingUiIntent.putExtra("appId", appId);
            callingUiIntent.putExtra("doctorName", doctorName);
            callingUiIntent.setAction("CALLING_UI");



            final Intent cancelCallIntent = new Intent(getApplicationContext(),
                    IncomingCallNotificationActionReceiver.class);

            cancelCallIntent.putExtra("Response", "CANCEL");
            cancelCallIntent.putExtra("appId", appId);
            cancelCallIntent.putExtra("doctorName", doctorName);
            cancelCallIntent.setAction("CANCEL_CALL");

            // Each PendingIntent has its own request code and action, so the system keeps the
            // three separate instead of matching them as one.
            PendingIntent receiveIntentPI = PendingIntent
                    .getBroadcast(getApplicationContext(),
                            1200, receiveIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            cancelIntent = PendingIntent
                    .getBroadcast(getApplicationContext(),
                            1201, cancelCallIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent callingUiIntentPI = PendingIntent
                    .getBroadcast(getApplicationContext(),
                            1202, callingUiIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            createChannel();
            String title = getResources().getString(R.string.incoming_call);
            String answerTitle = getResources().getString(R.string.answer);
            String cancelTitle = getResources().getString(R.string.decline);

            // A stored language of "ar", in any letter case, switches all three labels to their
            // Arabic strings.
            if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")) {
                title = getResources().getString(R.string.incoming_call_ar);
                answerTitle = getResources().getString(R.string.answer_ar);
                cancelTitle = getResources().getString(R.string.decline_ar);
            }


            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, channelId)
                            .setContentText(title)
                            .setContentTitle(doctorName)
                            .setSmallIcon(R.drawable.ic_notification_icon)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .addAction(R.drawable.ic_notification_icon, answerTitle, receiveIntentPI)
                            .addAction(R.drawable.ic_notification_icon, cancelTitle, cancelIntent)
                            .setAutoCancel(true)
                            .setSound(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.ringtone_loop))
                            .setFullScreenIntent(callingUiIntentPI,true);

            Notification notification = null;
            if (builder != null) {
                notification = builder.build();
                // FLAG_INSISTENT repeats the sound until the notification is dismissed. The
                // assignment replaces every flag build() had set.
                notification.flags = Notification.FLAG_INSISTENT;
            }

            startForeground(120, notification);
        } catch (Exception e) {
            Log.e("Call Service", e.toString());
        }


        return START_STICKY;
    }


}
