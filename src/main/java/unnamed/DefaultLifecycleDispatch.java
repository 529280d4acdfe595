package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class DefaultLifecycleDispatch {
  /**
   * Calling any of these has no effect.
   */
  public static void onCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

  public static void onStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

  public static void onResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

  public static void onPause(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

  public static void onStop(DefaultLifecycleObserver observer, LifecycleOwner owner) {}

  public static void onDestroy(DefaultLifecycleObserver observer, LifecycleOwner owner) {}
}
