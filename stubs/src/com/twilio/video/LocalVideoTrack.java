// Stand-in for Twilio Video (com.twilio.video; served as video-android 7.10.2, whose room and media
// are native code, libtwilio_video_android_so, that cannot load under Robolectric). The stand-in
// classes Video, Room, LocalParticipant, LocalVideoTrack and LocalAudioTrack are compiled over
// the served classes of the same names; the rest of the served SDK (views, capturers, remote
// participant and publication types, listeners) is used as served. Rooms are held in memory within
// the process: clients that connect to the same room name see each other as remote participants,
// with their published tracks listed but not subscribed (no media flows).
// LocalVideoTrack holds the camera capturer it was made with, its enabled state and its sinks.
package com.twilio.video;

import android.content.Context;

import java.util.UUID;

import tvi.webrtc.VideoCapturer;
import tvi.webrtc.VideoSink;

public class LocalVideoTrack extends VideoTrack {
  final String sid = "MT" + UUID.randomUUID().toString().replace("-", "");
  private final VideoCapturer videoCapturer;
  private boolean released;

  private LocalVideoTrack(boolean enabled, VideoCapturer videoCapturer, String name) {
    super(null, enabled, name);
    this.videoCapturer = videoCapturer;
  }

  public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer) {
    return create(context, enabled, videoCapturer, (String) null);
  }

  public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer, String name) {
    return new LocalVideoTrack(enabled, videoCapturer, name != null ? name : UUID.randomUUID().toString());
  }

  @Override
  public synchronized void addSink(VideoSink videoSink) {
    if (!released) getVideoSinks().add(videoSink);
  }

  @Override
  public synchronized void removeSink(VideoSink videoSink) {
    getVideoSinks().remove(videoSink);
  }

  public VideoCapturer getVideoCapturer() {
    return videoCapturer;
  }

  public synchronized void enable(boolean enabled) {
    setEnabled(enabled);
  }

  @Override
  public synchronized void release() {
    released = true;
    getVideoSinks().clear();
  }

  @Override
  synchronized boolean isReleased() {
    return released;
  }
}
