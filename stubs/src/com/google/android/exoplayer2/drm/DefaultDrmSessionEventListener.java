// Stand-in for ExoPlayer's com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener (not
// in the served ExoPlayer 2.14.2 or 2.19.1, where DrmSessionEventListener took its place): the DRM
// session events the glue sends, as it calls them.
package com.google.android.exoplayer2.drm;

public interface DefaultDrmSessionEventListener {
  void onDrmSessionAcquired();

  void onDrmKeysRestored();

  void onDrmSessionReleased();
}
