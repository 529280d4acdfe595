// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// This is the listener of a call that answers a result.
package com.twilio.chat;

import android.util.Log;

public abstract class CallbackListener<T> {
  public abstract void onSuccess(T result);

  public void onError(ErrorInfo errorInfo) {
    Log.e("CallbackListener", "error: " + errorInfo);
  }
}
