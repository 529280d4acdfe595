package com.torvofen.yarhealthcareapp.ui;

import android.os.CountDownTimer;

public class PaymentCountdownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public PaymentCountdownTimer(PaymentWebViewClient paymentWebViewClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long l) {
        long progressValue = (60000-l)/1000;
    }

    @Override
    public void onFinish() {

    }
}
