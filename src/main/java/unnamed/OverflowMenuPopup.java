/*
 * Popup for an action-bar overflow submenu, tied to the presenter that opened it. When the submenu
 * item is not an action button, the popup anchors to the overflow button, or to the menu view if
 * there is none. On dismissal it clears the presenter's open-popup and open-submenu records.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;

public class OverflowMenuPopup extends MenuPopupHelper {
    public final ActionMenuPresenter presenter;

    public OverflowMenuPopup(final ActionMenuPresenter presenter, final Context context, final SubMenuBuilder subMenu, final View anchorView) {
        super(context, subMenu, anchorView, false, R.attr.actionOverflowMenuStyle);
        this.presenter = presenter;
        // Items shown as action buttons keep the anchor view passed to the constructor.
        if (!((MenuItemImpl) subMenu.getItem()).isActionButton()) {
            this.setAnchorView((presenter.mOverflowButton == null) ? ((View)presenter.mMenuView) : presenter.mOverflowButton);
        }
        this.setPresenterCallback(presenter.mPopupPresenterCallback);
    }

    @Override
    public void onDismiss() {
        this.presenter.mActionButtonPopup = null;
        this.presenter.mOpenSubMenuId = 0;
        super.onDismiss();
    }
}
