// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlayerFactory (not in the served
// ExoPlayer 2.14.2 or 2.19.1): newSimpleInstance, as the app calls it, hands on to the served
// SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
  private ExoPlayerFactory() {}

  public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
    return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
  }
}
