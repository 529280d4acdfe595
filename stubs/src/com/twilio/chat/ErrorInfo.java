// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// This is the error a call reports: a code and a message.
package com.twilio.chat;

public class ErrorInfo {
  private final int code;
  private final String message;

  public ErrorInfo(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "ErrorInfo(" + code + ", " + message + ")";
  }
}
