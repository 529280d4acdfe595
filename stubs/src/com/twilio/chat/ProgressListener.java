// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// This is told the progress of a media upload or download.
package com.twilio.chat;

public abstract class ProgressListener {
  public abstract void onStarted();

  public abstract void onProgress(long bytes);

  /** Told the sid of the media once all of it is transferred. */
  public abstract void onCompleted(String mediaSid);
}
