/*
 * Accessibility command that passes the current item index minus one to the callback's b method
 * and always returns true. For example, item 3 gives 2 and item 0 gives -1; the view must be a
 * ViewPager2 or the cast throws.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

public class PreviousPageCommand implements AccessibilityViewCommand {

    public final ViewPager2.g callback;

    public PreviousPageCommand(ViewPager2.g callback) {
        this.callback = callback;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(@NonNull View view, @Nullable AccessibilityViewCommand.CommandArguments arguments) {
        this.callback.b(((ViewPager2) view).getCurrentItem() - 1);
        return true;
    }
}
