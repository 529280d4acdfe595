/*
 * Receives SMS Retriever broadcasts and reports the outcome to the single OTPReceiveListener set
 * through setOTPListener: error status codes become onOTPReceivedError messages, TIMEOUT becomes
 * onOTPTimeOut, and SUCCESS extracts a four-character code from the message text. With no listener
 * set, every case returns silently, and any other action or status code is ignored.
 */
package com.torvofen.yarhealthcareapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvofen.yarhealthcareapp.interfaces.OTPReceiveListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public class SMSReceiver extends BroadcastReceiver {
    public OTPReceiveListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            // A retriever broadcast without extras throws here rather than being ignored.
            Bundle extras = Objects.requireNonNull(intent.getExtras());
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            switch (status.getStatusCode()) {
                case CommonStatusCodes.API_NOT_CONNECTED:
                    OTPReceiveListener otpReceiveListener2 = this.listener;
                    if (otpReceiveListener2 != null) {
                        otpReceiveListener2.onOTPReceivedError("API NOT CONNECTED");
                        return;
                    }
                    return;
                case CommonStatusCodes.ERROR:
                    OTPReceiveListener otpReceiveListener3 = this.listener;
                    if (otpReceiveListener3 != null) {
                        otpReceiveListener3.onOTPReceivedError("SOME THING WENT WRONG");
                        return;
                    }
                    return;
                case CommonStatusCodes.NETWORK_ERROR:
                    OTPReceiveListener otpReceiveListener5 = this.listener;
                    if (otpReceiveListener5 != null) {
                        otpReceiveListener5.onOTPReceivedError("NETWORK ERROR");
                        return;
                    }
                    return;
                case CommonStatusCodes.TIMEOUT:
                    OTPReceiveListener otpReceiveListener7 = this.listener;
                    if (otpReceiveListener7 != null) {
                        otpReceiveListener7.onOTPTimeOut();
                        return;
                    }
                    return;
                case CommonStatusCodes.SUCCESS:
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    if (this.listener != null) {
                        Objects.requireNonNull(message);
                        // the OTP is the first four characters after the colon
                        String[] message1 = message.split(":");
                        message1[1] = message1[1].trim();
                        this.listener.onOTPReceived(message1[1].substring(0, 4));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off every later callback.
     */
    public void setOTPListener(OTPReceiveListener otpReceiveListener) {
        this.listener = otpReceiveListener;
    }
}
