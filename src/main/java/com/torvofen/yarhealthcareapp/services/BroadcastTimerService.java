/*
 * Runs a one-minute countdown while the service exists and broadcasts the remaining milliseconds
 * about once per second under COUNTDOWN_BR, in the extra "countdown". The timer starts in
 * onCreate, not onStartCommand, so repeated start requests do not restart it. onDestroy cancels
 * it.
 */
package com.torvofen.yarhealthcareapp.services;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

public class BroadcastTimerService extends Service {

    public final static String COUNTDOWN_BR = "com.torvofen.yarhealthcareapp.countdown_br";
    public Intent countdownIntent = new Intent(COUNTDOWN_BR);
    public CountDownTimer cdt = null;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("REQBroadcastService", "Starting timer...");

        cdt  = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("REQBroadcastService", "REQ Countdown seconds remaining: "
                        + millisUntilFinished / 1000);
                // The same intent is reused and its extra is overwritten on every tick; a tick
                // with 42000 ms left sends 42000 and logs 42.
                countdownIntent.putExtra("countdown", millisUntilFinished);
                sendBroadcast(countdownIntent);
            }

            @Override
            public void onFinish() {
                Log.e("REQBroadcastService", "Req Timer finished");
            }
        };
        cdt.start();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {

        cdt.cancel();
        Log.i("REQBroadcastService", "Req Timer cancelled");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
