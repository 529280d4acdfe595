// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// Messages sends a channel's messages (text, or media read from the given stream) with this
// client's identity as author, tells every listener of the channel, and lists the last ones.
package com.twilio.chat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Messages {
  private final Channel channel;

  Messages(Channel channel) {
    this.channel = channel;
  }

  public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
    Message.Media media = null;
    if (options.mediaStream != null) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (InputStream in = options.mediaStream) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
      } catch (IOException e) {
        ChatClient.post(() -> listener.onError(new ErrorInfo(0, "Media upload failed: " + e.getMessage())));
        return;
      }
      media = new Message.Media("ME" + UUID.randomUUID().toString().replace("-", ""), options.mediaFileName, options.mediaType, bytes.toByteArray());
    }
    Message message;
    List<ChannelListener> listeners;
    synchronized (Channels.RECORDS) {
      Channel.Record r = channel.record;
      message = new Message("IM" + UUID.randomUUID().toString().replace("-", ""), r.messages.size(),
          channel.client.getMyIdentity(), options.body, new Date(), media);
      r.messages.add(message);
      listeners = new ArrayList<>(r.listeners);
    }
    ProgressListener progress = options.progressListener;
    Message.Media sent = media;
    ChatClient.post(() -> {
      if (progress != null && sent != null) {
        progress.onStarted();
        progress.onProgress(sent.getSize());
        progress.onCompleted(sent.getSid());
      }
      for (ChannelListener l : listeners) l.onMessageAdded(message);
      listener.onSuccess(message);
    });
  }

  public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
    List<Message> last;
    synchronized (Channels.RECORDS) {
      List<Message> all = channel.record.messages;
      last = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
    }
    ChatClient.post(() -> listener.onSuccess(last));
  }
}
