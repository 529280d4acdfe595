/*
 * Provides three shared instances that together supply a decelerate easing curve, store RNCryptor
 * output in StaticData and forward an ExoPlayer DRM event.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;

import tgio.rncryptor.RNCryptorNative;

/**
 * One class serves three unrelated callback interfaces. The kind argument is not stored, so all
 * three constants behave alike.
 */
public final class SharedCallbackAdapter  implements Interpolator
    , RNCryptorNative.RNCryptorNativeCallback , EventDispatcher.Event{

  @Override
  public void done(String message, Exception exception) {
    // Only the message is kept, and each callback overwrites the static field, so a reader sees
    // the latest result.
    StaticData.encryptedResult = message;
  }

  public static final SharedCallbackAdapter
    FIRST = new SharedCallbackAdapter(0);
  public static final SharedCallbackAdapter
    SECOND = new SharedCallbackAdapter(1);
  public static final SharedCallbackAdapter THIRD = new SharedCallbackAdapter(2);

  public SharedCallbackAdapter(int kind) {
  }
  @Override
  public float getInterpolation(float f) {
    // Looks up the decelerate interpolator from Easing on each call and maps f through it.
    return (float) Easing.getInterpolator("decelerate")
      .get(f);
}

  /**
   * obj must be a DefaultDrmSessionEventListener, or the cast throws.
   */
  @Override
  public void sendTo(Object obj) {
    ((DefaultDrmSessionEventListener) obj).onDrmSessionAcquired();
  }
}
