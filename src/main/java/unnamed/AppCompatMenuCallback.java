/*
 * Routes menu presenter callbacks for an AppCompatDelegateImpl back to that delegate. Closing a
 * submenu is resolved to its root menu's panel state, which is then passed to the delegate's d and
 * f members. Opening a root menu can notify the window callback.
 */
package unnamed;

import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public final class AppCompatMenuCallback
        implements MenuPresenter.Callback {
    public final AppCompatDelegateImpl delegate;

    @Override
    public void onCloseMenu(@NonNull MenuBuilder menuBuilder
            , boolean flag) {
        // i becomes 1 when the closed menu is a submenu, meaning its root menu is a different
        // object, and stays 0 when the menu is its own root.
        int i = 0;
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        if (rootMenu != menuBuilder) {
            i = 1;
        }
        if (i != 0) {
            menuBuilder = rootMenu;
        }
        // The lookup always uses the root menu, so a submenu close reaches its parent's panel
        // state; a null result means nothing further is done.
        AppCompatDelegateImpl.PanelFeatureState panelFeatureState
                = delegate.m(menuBuilder);
        if (panelFeatureState != null) {
            // For a submenu the flag argument is ignored and f always receives true.
            if (i != 0) {
                delegate.d(panelFeatureState.a, panelFeatureState
                        , rootMenu);
                delegate.f(panelFeatureState, true);
                return;
            }
            delegate.f(panelFeatureState, flag);
        }
    }

    @Override
    public boolean onOpenSubMenu(@NonNull MenuBuilder menuBuilder) {
        // Only root menus are reported; every path still returns true.
        if (menuBuilder == menuBuilder.getRootMenu() && delegate.A) {
            Window.Callback callback = delegate.q();
            if (callback != null && !delegate.L) {
                callback.onMenuOpened(108, menuBuilder);
                return true;
            }
        }
        return true;
    }

    public AppCompatMenuCallback(AppCompatDelegateImpl appCompatDelegateImpl) {
        delegate = appCompatDelegateImpl;
    }
}
