/*
 * Transition epicenter callback that always reports the Rect given at construction; the owner
 * argument is not kept, and every transition gets the same Rect.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public class EpicenterRectCallback extends Transition.EpicenterCallback {
    public final Rect epicenter;

    public EpicenterRectCallback(TransitionOwner transitionOwner, Rect rect) {
        this.epicenter = rect;
    }

    @Override // android.transition.Transition.EpicenterCallback
    public Rect onGetEpicenter(Transition transition) {
        return this.epicenter;
    }
}
