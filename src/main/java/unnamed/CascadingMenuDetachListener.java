/*
 * Attach-state listener that, when its view leaves the window, removes popup.j from the popup's
 * global layout listeners and then unregisters itself; attach events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.CascadingMenuPopup;

public class CascadingMenuDetachListener implements View.OnAttachStateChangeListener {

    public final CascadingMenuPopup popup;

    public CascadingMenuDetachListener(CascadingMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTreeObserver viewTreeObserver = popup.y;
        if (viewTreeObserver != null) {
            // A ViewTreeObserver that is no longer alive throws on use, so the view's current
            // observer is stored in its place before the removal.
            if (!viewTreeObserver.isAlive()) {
                popup.y = v.getViewTreeObserver();
            }
            popup.y.removeGlobalOnLayoutListener(popup.j);
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
