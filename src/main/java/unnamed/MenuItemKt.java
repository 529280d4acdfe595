/*
 * Static forwarders to SupportMenuItem's content-description and tooltip setters, returning
 * whatever MenuItem the setter returns so calls can chain.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuItemKt {
    @NonNull
    public static MenuItem setContentDescription(SupportMenuItem menuItem, CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }

    @NonNull
    public static MenuItem setTooltipText(SupportMenuItem menuItem, CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }
}
