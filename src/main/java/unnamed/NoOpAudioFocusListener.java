/*
 * Ignores every audio focus change; one shared instance serves wherever a listener is required.
 */
package unnamed;

import android.media.AudioManager;

/** A no-op audio focus listener. */
public final class NoOpAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
  public static final NoOpAudioFocusListener INSTANCE = new NoOpAudioFocusListener();

  @Override
  public final void onAudioFocusChange(int i) {}
}
