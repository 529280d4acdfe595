/*
 * Wraps support-library menu items and submenus in framework-facing wrappers. One wrapper is
 * cached per support object, so repeated calls return the same instance. Each cache map is created
 * on first use, and objects that are not support types pass through unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapperFactory {
    public final Context context;
    /**
     * Both maps stay null until the first support object of their kind is wrapped.
     */
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemWrappers;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuWrappers;

    public MenuWrapperFactory(Context context) {
        this.context = context;
    }

    /**
     * Checks the cache first and creates and stores a MenuItemWrapperICS only on a miss; a plain
     * MenuItem is returned as given.
     */
    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem)item;
            if (this.menuItemWrappers == null) {
                this.menuItemWrappers = new SimpleArrayMap();
            }

            MenuItem wrapped = (MenuItem)this.menuItemWrappers.get(item);
            if (wrapped == null) {
                MenuItemWrapperICS wrapper = new MenuItemWrapperICS(this.context, supportItem);
                this.menuItemWrappers.put(supportItem, wrapper);
                return wrapper;
            }

            item = wrapped;
        }

        return item;
    }

    /**
     * Same caching pattern as wrapMenuItem, producing SubMenuWrapper instances keyed by the
     * support submenu.
     */
    public final SubMenu wrapSubMenu(SubMenu menu) {
        if (menu instanceof SupportSubMenu) {
            SupportSubMenu supportMenu = (SupportSubMenu)menu;
            if (this.subMenuWrappers == null) {
                this.subMenuWrappers = new SimpleArrayMap();
            }

            SubMenu wrapped = (SubMenu)this.subMenuWrappers.get(supportMenu);
            if (wrapped == null) {
                SubMenuWrapper subMenuWrapper = new SubMenuWrapper(this.context, supportMenu);
                this.subMenuWrappers.put(supportMenu, subMenuWrapper);
                menu = subMenuWrapper;
            } else {
                menu = wrapped;
            }
        }

        return menu;
    }
}
