/*
 * Menu presenter callback that forwards menu closing and sub-menu opening from toolbarHost's
 * toolbar to its window callback, tagged with the support action bar feature id.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/** Adapts between a {@link Toolbar} and a Window.Callback. */
public final class ToolbarMenuCallback implements MenuPresenter.Callback {
  public final DeferredValue toolbarHost;
  /**
   * Set while onCloseMenu is forwarding. A nested close call that arrives during that work returns
   * at once instead of forwarding a second time.
   */
  public boolean dispatching;

  public ToolbarMenuCallback(DeferredValue toolbarHost) {
    this.toolbarHost = toolbarHost;
  }

  @Override
  public void onCloseMenu(@NonNull MenuBuilder menu, boolean allMenusAreClosing) {
    if (dispatching) {
      return;
    }
    dispatching = true;
    toolbarHost.toolbar.dismissPopupMenus();
    toolbarHost.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
    dispatching = false;
  }

  @Override
  public boolean onOpenSubMenu(@NonNull MenuBuilder subMenu) {
    toolbarHost.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
    // Returning true reports the sub-menu opening as handled.
    return true;
  }
}
