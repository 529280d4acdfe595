// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// ChatClient connects with an access token (a JWT whose payload holds grants.identity and exp,
// as Twilio's tokens do); the identity it reads is the author of the messages this client sends.
// Every client in the process shares the same channels. Results are answered on the main thread.
package com.twilio.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ChatClient {
  private final String identity;
  private final Channels channels;
  /** The channel listeners this client added, dropped on shutdown. */
  final List<Object[]> listeners = new ArrayList<>();

  private ChatClient(String identity) {
    this.identity = identity;
    this.channels = new Channels(this);
  }

  static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  public static void create(Context context, String token, Properties properties, CallbackListener<ChatClient> listener) {
    ErrorInfo error = null;
    String identity = null;
    try {
      String[] parts = token.split("\\.");
      JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
      identity = payload.getJSONObject("grants").getString("identity");
      if (payload.has("exp") && payload.getLong("exp") * 1000 < System.currentTimeMillis()) {
        error = new ErrorInfo(20104, "Access Token expired or expiration date invalid");
      }
    } catch (Exception e) {
      error = new ErrorInfo(20101, "Invalid Access Token");
    }
    ErrorInfo failure = error;
    String name = identity;
    post(() -> {
      if (failure != null) listener.onError(failure);
      else listener.onSuccess(new ChatClient(name));
    });
  }

  public Channels getChannels() {
    return channels;
  }

  public String getMyIdentity() {
    return identity;
  }

  public void shutdown() {
    synchronized (Channels.RECORDS) {
      for (Object[] pair : listeners) ((Channel.Record) pair[0]).listeners.remove(pair[1]);
      listeners.clear();
    }
  }

  public static class Properties {
    public static class Builder {
      public Properties createProperties() {
        return new Properties();
      }
    }
  }
}
