// Stand-in for Twilio Video (com.twilio.video; served as video-android 7.10.2, whose room and media
// are native code, libtwilio_video_android_so, that cannot load under Robolectric). The stand-in
// classes Video, Room, LocalParticipant, LocalVideoTrack and LocalAudioTrack are compiled over
// the served classes of the same names; the rest of the served SDK (views, capturers, remote
// participant and publication types, listeners) is used as served. Rooms are held in memory within
// the process: clients that connect to the same room name see each other as remote participants,
// with their published tracks listed but not subscribed (no media flows).
// LocalParticipant is this client in its room, with the tracks it publishes.
package com.twilio.video;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LocalParticipant {
  private final String identity;
  private final String sid = "PA" + UUID.randomUUID().toString().replace("-", "");
  private final List<LocalAudioTrack> audioTracks = new ArrayList<>();
  private final List<LocalVideoTrack> videoTracks = new ArrayList<>();

  LocalParticipant(String identity, List<LocalAudioTrack> audioTracks, List<LocalVideoTrack> videoTracks) {
    this.identity = identity;
    if (audioTracks != null) this.audioTracks.addAll(audioTracks);
    if (videoTracks != null) this.videoTracks.addAll(videoTracks);
  }

  public String getIdentity() {
    return identity;
  }

  public String getSid() {
    return sid;
  }

  public synchronized boolean publishTrack(LocalAudioTrack track) {
    return !audioTracks.contains(track) && audioTracks.add(track);
  }

  public synchronized boolean publishTrack(LocalVideoTrack track) {
    return !videoTracks.contains(track) && videoTracks.add(track);
  }

  public synchronized boolean unpublishTrack(LocalAudioTrack track) {
    return audioTracks.remove(track);
  }

  public synchronized boolean unpublishTrack(LocalVideoTrack track) {
    return videoTracks.remove(track);
  }

  /** This participant as another client in the room sees it: its tracks published, not subscribed. */
  synchronized RemoteParticipant asRemote(Handler handler) {
    List<RemoteAudioTrackPublication> audio = new ArrayList<>();
    for (LocalAudioTrack t : audioTracks) audio.add(new RemoteAudioTrackPublication(false, t.isEnabled(), t.sid, t.getName(), TrackPriority.STANDARD));
    List<RemoteVideoTrackPublication> video = new ArrayList<>();
    for (LocalVideoTrack t : videoTracks) video.add(new RemoteVideoTrackPublication(false, t.isEnabled(), t.sid, t.getName(), TrackPriority.STANDARD));
    return new RemoteParticipant(identity, sid, audio, video, new ArrayList<>(), handler, 0L);
  }
}
