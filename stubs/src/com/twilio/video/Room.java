// Stand-in for Twilio Video (com.twilio.video; served as video-android 7.10.2, whose room and media
// are native code, libtwilio_video_android_so, that cannot load under Robolectric). The stand-in
// classes Video, Room, LocalParticipant, LocalVideoTrack and LocalAudioTrack are compiled over
// the served classes of the same names; the rest of the served SDK (views, capturers, remote
// participant and publication types, listeners) is used as served. Rooms are held in memory within
// the process: clients that connect to the same room name see each other as remote participants,
// with their published tracks listed but not subscribed (no media flows).
// Room connects (or fails, on a token without identity), lists the remote participants, tells its
// listener and the other rooms of the same name who connects and disconnects, and disconnects.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Room {
  public enum State { CONNECTING, CONNECTED, RECONNECTING, DISCONNECTED }

  public interface Listener {
    void onConnected(Room room);

    void onConnectFailure(Room room, TwilioException twilioException);

    void onReconnecting(Room room, TwilioException twilioException);

    void onReconnected(Room room);

    void onDisconnected(Room room, TwilioException twilioException);

    void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

    void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);

    void onRecordingStarted(Room room);

    void onRecordingStopped(Room room);
  }

  /** Every connected room of the process. */
  private static final List<Room> CONNECTED = new ArrayList<>();
  private final String name;
  private final String identity;
  private final Listener listener;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final String sid = "RM" + UUID.randomUUID().toString().replace("-", "");
  private final Map<Room, RemoteParticipant> participants = new LinkedHashMap<>();
  private LocalParticipant localParticipant;
  private State state = State.CONNECTING;

  Room(String name, String identity, Listener listener) {
    this.name = name;
    this.identity = identity;
    this.listener = listener;
  }

  void connect(List<LocalAudioTrack> audioTracks, List<LocalVideoTrack> videoTracks) {
    if (identity == null) {
      state = State.DISCONNECTED;
      handler.post(() -> listener.onConnectFailure(this, new TwilioException(TwilioException.ACCESS_TOKEN_INVALID_EXCEPTION, "Invalid Access Token", null)));
      return;
    }
    localParticipant = new LocalParticipant(identity, audioTracks, videoTracks);
    synchronized (CONNECTED) {
      for (Room other : CONNECTED) {
        if (!other.name.equals(name)) continue;
        participants.put(other, other.localParticipant.asRemote(handler));
        RemoteParticipant me = localParticipant.asRemote(other.handler);
        other.participants.put(this, me);
        other.handler.post(() -> other.listener.onParticipantConnected(other, me));
      }
      CONNECTED.add(this);
      state = State.CONNECTED;
    }
    handler.post(() -> listener.onConnected(this));
  }

  public String getName() {
    return name;
  }

  public String getSid() {
    return sid;
  }

  public synchronized State getState() {
    return state;
  }

  public List<RemoteParticipant> getRemoteParticipants() {
    synchronized (CONNECTED) {
      return Collections.unmodifiableList(new ArrayList<>(participants.values()));
    }
  }

  public LocalParticipant getLocalParticipant() {
    return localParticipant;
  }

  public void disconnect() {
    synchronized (CONNECTED) {
      if (state == State.DISCONNECTED) return;
      state = State.DISCONNECTED;
      CONNECTED.remove(this);
      for (Room other : participants.keySet()) {
        RemoteParticipant me = other.participants.remove(this);
        if (me != null) other.handler.post(() -> other.listener.onParticipantDisconnected(other, me));
      }
      participants.clear();
    }
    handler.post(() -> listener.onDisconnected(this, null));
  }
}
