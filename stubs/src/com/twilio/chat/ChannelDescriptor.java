// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// ChannelDescriptor is one entry of a channel list, from which the channel is fetched.
package com.twilio.chat;

public class ChannelDescriptor {
  private final ChatClient client;
  private final Channel.Record record;

  ChannelDescriptor(ChatClient client, Channel.Record record) {
    this.client = client;
    this.record = record;
  }

  public String getSid() {
    return record.sid;
  }

  public String getUniqueName() {
    return record.uniqueName;
  }

  public String getFriendlyName() {
    return record.friendlyName;
  }

  public void getChannel(CallbackListener<Channel> listener) {
    Channel channel = new Channel(client, record);
    ChatClient.post(() -> listener.onSuccess(channel));
  }
}
