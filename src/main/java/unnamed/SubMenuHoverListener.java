/*
 * Schedules a SubMenuOpenRunnable when the pointer hovers over an item of a CascadingMenuPopup's
 * showing menus. Entering an item first clears every pending callback on mSubMenuHoverHandler. It
 * then finds the hovered menu in mShowingMenus and posts the runnable, tokened by that menu, to
 * run 200 ms later with the next menu's holder or null. Leaving an item removes only the callbacks
 * posted with that menu as token.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;

public class SubMenuHoverListener implements MenuItemHoverListener {
    @Override
    public void onItemHoverExit(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
        popup.mSubMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    public final CascadingMenuPopup popup;

    public SubMenuHoverListener(CascadingMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemHoverEnter(@NonNull MenuBuilder menu, @NonNull MenuItem item) {

        popup.mSubMenuHoverHandler.removeCallbacksAndMessages(null);
        int menuIndex = -1;
        int i = 0;
        int size = popup.mShowingMenus.size();
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((MenuPopupHolder) popup.mShowingMenus.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        // A menu not among those showing gets no runnable.
        if (i == -1) return;
        // the menu after the hovered one, if any
        if (i+1 < popup.mShowingMenus.size()) menuIndex = i+1;
        MenuPopupHolder nextInfo = menuIndex == -1 ? null : (MenuPopupHolder) popup.mShowingMenus.get(menuIndex);

        SubMenuOpenRunnable m = new SubMenuOpenRunnable(this, nextInfo, item, menu);
        // postAtTime counts in uptime, which is why the deadline is built from
        // SystemClock.uptimeMillis.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        popup.mSubMenuHoverHandler.postAtTime(m, menu, uptimeMillis);
    }
}
