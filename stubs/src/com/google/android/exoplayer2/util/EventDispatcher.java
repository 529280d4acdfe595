// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.EventDispatcher (not in the served
// ExoPlayer 2.14.2 or 2.19.1, where ListenerSet took its place): the glue implements its Event.
package com.google.android.exoplayer2.util;

public final class EventDispatcher {
  private EventDispatcher() {}

  /** An event that is sent to one listener. */
  public interface Event<T> {
    void sendTo(T listener);
  }
}
