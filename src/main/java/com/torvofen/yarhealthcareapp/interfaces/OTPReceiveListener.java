/*
 * Callbacks for an OTP: the received code, a timeout, or an error message.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface OTPReceiveListener {
    void onOTPReceived(String otp);
    void onOTPTimeOut();
    void onOTPReceivedError(String error);
}
