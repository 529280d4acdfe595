/*
 * Routes AppCompat menu-mode changes and system-window fits to a delegate object. The single
 * delegate field is cast to whatever type each callback needs. onMenuModeChange closes the support
 * action bar panel or opens it, depending on the overflow menu state.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.FitWindowsViewGroup;

public class DelegateMenuCallback implements MenuBuilder.Callback, FitWindowsViewGroup.OnFitSystemWindowsListener {
    /**
     * Holds the constructor argument as a plain Object so that each callback can cast it to its
     * own type.
     */
    public final Object delegate;


    public DelegateMenuCallback(DeferredValue deferredValue) {
        delegate = deferredValue;
    }

    @Override
    public void onFitSystemWindows(Rect insets) {
        // Only the top inset is rewritten, and it takes the value that A returns. The other three
        // edges stay as they were passed in.
        insets.top = ((AppCompatDelegateImpl) delegate).A(null, insets);

    }

    @Override
    public void onMenuModeChange(@NonNull MenuBuilder menu) {
        // While the overflow menu is showing, the panel is reported closed. Otherwise it is
        // reported opened only if onPreparePanel agrees.
        if (((DeferredValue) delegate).toolbar.isOverflowMenuShowing()) {
            ((DeferredValue) delegate).callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        } else if (((DeferredValue) delegate).callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL,
                null, menu)) {
            ((DeferredValue) delegate).callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }

    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
        // Returning false leaves the item selection unconsumed by this callback.
        return false;
    }
}
