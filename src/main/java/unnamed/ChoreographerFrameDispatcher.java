/*
 * Pairs a FrameCallbackBase with the constructing thread's Choreographer and with a
 * ChoreographerFrameListener that points back to this dispatcher.
 */
package unnamed;

import android.view.Choreographer;

import androidx.annotation.RequiresApi;

@RequiresApi(16)
public class ChoreographerFrameDispatcher extends FrameCallbackBase {
  public final Choreographer choreographer;
  public final Choreographer.FrameCallback frameCallback;

  public ChoreographerFrameDispatcher(PolymorphicCallback polymorphicCallback) {
    super(polymorphicCallback);
    // Choreographer.getInstance is per thread and needs a thread with a Looper.
    choreographer = Choreographer.getInstance();
    frameCallback = new ChoreographerFrameListener(this);
  }

}
