// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// This is told of the messages added to a channel the listener is added to.
package com.twilio.chat;

public interface ChannelListener {
  void onMessageAdded(Message message);
}
