/*
 * Shows a ListPopupWindow only if its anchor view exists and is attached to a window, which the
 * non-null window token indicates; otherwise run does nothing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public class PopupShowRunnable implements Runnable {
    public final ListPopupWindow popup;

    public PopupShowRunnable(ListPopupWindow popup) {
        this.popup = popup;
    }

    @Override // java.lang.Runnable
    public void run() {
        View selectedView = this.popup.getAnchorView();
        if (selectedView != null && selectedView.getWindowToken() != null) {
            this.popup.show();
        }
    }

}
