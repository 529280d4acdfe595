// Stand-in for Twilio Video (com.twilio.video; served as video-android 7.10.2, whose room and media
// are native code, libtwilio_video_android_so, that cannot load under Robolectric). The stand-in
// classes Video, Room, LocalParticipant, LocalVideoTrack and LocalAudioTrack are compiled over
// the served classes of the same names; the rest of the served SDK (views, capturers, remote
// participant and publication types, listeners) is used as served. Rooms are held in memory within
// the process: clients that connect to the same room name see each other as remote participants,
// with their published tracks listed but not subscribed (no media flows).
// Video.connect reads the identity from the access token (a JWT whose payload holds
// grants.identity, as Twilio's tokens do) and joins the named room.
package com.twilio.video;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class Video {
  private Video() {}

  public static synchronized Room connect(Context context, ConnectOptions connectOptions, Room.Listener roomListener) {
    String identity;
    try {
      String[] parts = connectOptions.getAccessToken().split("\\.");
      JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
      identity = payload.getJSONObject("grants").getString("identity");
    } catch (Exception e) {
      identity = null;
    }
    Room room = new Room(connectOptions.getRoomName(), identity, roomListener);
    room.connect(connectOptions.getAudioTracks(), connectOptions.getVideoTracks());
    return room;
  }
}
