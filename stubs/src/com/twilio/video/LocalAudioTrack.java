// Stand-in for Twilio Video (com.twilio.video; served as video-android 7.10.2, whose room and media
// are native code, libtwilio_video_android_so, that cannot load under Robolectric). The stand-in
// classes Video, Room, LocalParticipant, LocalVideoTrack and LocalAudioTrack are compiled over
// the served classes of the same names; the rest of the served SDK (views, capturers, remote
// participant and publication types, listeners) is used as served. Rooms are held in memory within
// the process: clients that connect to the same room name see each other as remote participants,
// with their published tracks listed but not subscribed (no media flows).
// LocalAudioTrack holds the microphone track's enabled state.
package com.twilio.video;

import android.content.Context;

import java.util.UUID;

public class LocalAudioTrack extends AudioTrack {
  final String sid = "MT" + UUID.randomUUID().toString().replace("-", "");
  private boolean released;

  private LocalAudioTrack(boolean enabled, String name) {
    super(0L, enabled, name);
  }

  public static LocalAudioTrack create(Context context, boolean enabled) {
    return create(context, enabled, (String) null);
  }

  public static LocalAudioTrack create(Context context, boolean enabled, String name) {
    return new LocalAudioTrack(enabled, name != null ? name : UUID.randomUUID().toString());
  }

  public synchronized void enable(boolean enabled) {
    setEnabled(enabled);
  }

  @Override
  public synchronized void release() {
    released = true;
  }

  @Override
  synchronized boolean isReleased() {
    return released;
  }
}
