package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialog fragments call this with a colour (transparent) and their dialog's window: it sets the
 * window background to that colour.
 */
public abstract class WindowHelper {
    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
