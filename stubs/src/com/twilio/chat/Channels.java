// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// Channels finds a channel by sid or unique name (answering null when there is none, and an error
// for an empty or null one, which names no channel), lists the
// public channels or the user's, and builds new ones.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Channels {
  /** Every channel of the process, by sid. */
  static final Map<String, Channel.Record> RECORDS = new LinkedHashMap<>();
  private final ChatClient client;

  Channels(ChatClient client) {
    this.client = client;
  }

  public void getChannel(String sidOrUniqueName, CallbackListener<Channel> listener) {
    if (sidOrUniqueName == null || sidOrUniqueName.isEmpty()) {
      ChatClient.post(() -> listener.onError(new ErrorInfo(50300, "Channel not found")));
      return;
    }
    Channel found = null;
    synchronized (RECORDS) {
      for (Channel.Record r : RECORDS.values()) {
        if (r.sid.equals(sidOrUniqueName) || (r.uniqueName != null && r.uniqueName.equals(sidOrUniqueName))) found = new Channel(client, r);
      }
    }
    Channel result = found;
    ChatClient.post(() -> listener.onSuccess(result));
  }

  public void getPublicChannelsList(CallbackListener<Paginator<ChannelDescriptor>> listener) {
    list(false, listener);
  }

  public void getUserChannelsList(CallbackListener<Paginator<ChannelDescriptor>> listener) {
    list(true, listener);
  }

  private void list(boolean mine, CallbackListener<Paginator<ChannelDescriptor>> listener) {
    List<ChannelDescriptor> items = new ArrayList<>();
    synchronized (RECORDS) {
      for (Channel.Record r : RECORDS.values()) {
        if (mine ? r.members.contains(client.getMyIdentity()) : r.type == Channel.ChannelType.PUBLIC) {
          items.add(new ChannelDescriptor(client, r));
        }
      }
    }
    ChatClient.post(() -> listener.onSuccess(new Paginator<>(items, 0)));
  }

  public ChannelBuilder channelBuilder() {
    return new ChannelBuilder();
  }

  public class ChannelBuilder {
    private String uniqueName;
    private String friendlyName;
    private Channel.ChannelType type = Channel.ChannelType.PUBLIC;

    public ChannelBuilder withUniqueName(String uniqueName) {
      this.uniqueName = uniqueName;
      return this;
    }

    public ChannelBuilder withFriendlyName(String friendlyName) {
      this.friendlyName = friendlyName;
      return this;
    }

    public ChannelBuilder withType(Channel.ChannelType type) {
      this.type = type;
      return this;
    }

    public void build(CallbackListener<Channel> listener) {
      Channel channel = null;
      synchronized (RECORDS) {
        boolean taken = false;
        for (Channel.Record r : RECORDS.values()) taken |= uniqueName != null && uniqueName.equals(r.uniqueName);
        if (!taken) {
          Channel.Record r = new Channel.Record("CH" + UUID.randomUUID().toString().replace("-", ""), uniqueName, friendlyName, type);
          RECORDS.put(r.sid, r);
          channel = new Channel(client, r);
        }
      }
      Channel created = channel;
      ChatClient.post(() -> {
        if (created != null) listener.onSuccess(created);
        else listener.onError(new ErrorInfo(50307, "Channel with provided unique name already exists"));
      });
    }
  }
}
