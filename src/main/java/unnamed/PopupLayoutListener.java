/*
 * Global-layout listener for two popup types, chosen by a kind tag that the constructor sets. For
 * a CascadingMenuPopup (kind 0), it shows every held popup again while p is still on screen, or
 * dismisses the menu otherwise. For a spinner dropdown (kind 1), it dismisses the popup once the
 * spinner is detached or has no visible area.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;

import java.util.Iterator;
import java.util.List;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener  {
    public final int kind;
    public final Object owner;

    public PopupLayoutListener(CascadingMenuPopup cascadingMenuPopup) {
        this.kind = 0;
        this.owner = cascadingMenuPopup;
    }
    public PopupLayoutListener(AppCompatSpinner.e dropdownPopup) {
        this.kind = 1;
        this.owner = dropdownPopup;
    }
    @Override
    public void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                // Acts only while the menu is showing, i has at least one entry and the first
                // entry's popup is not modal. Otherwise this layout pass is ignored.
                if (((CascadingMenuPopup) owner).isShowing() && ((CascadingMenuPopup) owner).i.size() > 0 && !((MenuPopupHolder) ((CascadingMenuPopup) owner).i.get(0)).popup.isModal()) {
                    View view = ((CascadingMenuPopup) owner).p;
                    // If p is non-null and shown, show() is called on the popup of every
                    // MenuPopupHolder in i. Otherwise the whole menu is dismissed.
                    if (view != null && view.isShown()) {
                        Iterator<MenuPopupHolder> it = ((List<MenuPopupHolder>) ((CascadingMenuPopup) owner).i).iterator();
                        while (it.hasNext()) {
                            it.next().popup.show();
                        }
                        return;
                    }
                    ((CascadingMenuPopup) owner).dismiss();
                    return;
                }
                return;
            default:
                AppCompatSpinner.e dropdownPopup = (AppCompatSpinner.e) owner;
                View spinnerView = dropdownPopup.this$0;
                // True only when the spinner is attached to a window and getGlobalVisibleRect
                // finds an on-screen area, which it writes into L.
                boolean visibleToUser = ViewCompat.isAttachedToWindow(spinnerView) && spinnerView.getGlobalVisibleRect(dropdownPopup.L);
                if (!visibleToUser) {
                    ((AppCompatSpinner.e) owner).dismiss();
                } else {
                    ((AppCompatSpinner.e) owner).g();
                    ((AppCompatSpinner.e) null).f((AppCompatSpinner.e) owner);
                }
        }
    }
}
