// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// Channel is one client's view of a channel: its status is JOINED once this client's identity has
// joined; joining again answers error 50404 (member already exists).
package com.twilio.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Channel {
  public enum ChannelType { PUBLIC, PRIVATE }

  public enum ChannelStatus { JOINED, NOT_PARTICIPATING }

  /** The shared state of a channel. Guarded by Channels.RECORDS. */
  static final class Record {
    final String sid;
    final String uniqueName;
    final String friendlyName;
    final ChannelType type;
    final Set<String> members = new LinkedHashSet<>();
    final List<Message> messages = new ArrayList<>();
    final List<ChannelListener> listeners = new ArrayList<>();

    Record(String sid, String uniqueName, String friendlyName, ChannelType type) {
      this.sid = sid;
      this.uniqueName = uniqueName;
      this.friendlyName = friendlyName;
      this.type = type;
    }
  }

  final ChatClient client;
  final Record record;

  Channel(ChatClient client, Record record) {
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

  public ChannelType getType() {
    return record.type;
  }

  public ChannelStatus getStatus() {
    synchronized (Channels.RECORDS) {
      return record.members.contains(client.getMyIdentity()) ? ChannelStatus.JOINED : ChannelStatus.NOT_PARTICIPATING;
    }
  }

  public void join(StatusListener listener) {
    boolean added;
    synchronized (Channels.RECORDS) {
      added = record.members.add(client.getMyIdentity());
    }
    ChatClient.post(() -> {
      if (added) listener.onSuccess();
      else listener.onError(new ErrorInfo(50404, "Member already exists"));
    });
  }

  public void addListener(ChannelListener listener) {
    synchronized (Channels.RECORDS) {
      record.listeners.add(listener);
      client.listeners.add(new Object[] {record, listener});
    }
  }

  public void removeListener(ChannelListener listener) {
    synchronized (Channels.RECORDS) {
      record.listeners.remove(listener);
    }
  }

  public Messages getMessages() {
    return new Messages(this);
  }
}
