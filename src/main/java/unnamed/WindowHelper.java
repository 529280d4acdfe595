package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialog fragments call this under several names, always with a colour (0, transparent) and
 * their dialog's window: each sets the window background to that colour.
 */
public abstract class WindowHelper {
    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void apply(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void applyFlags(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void applyToWindow(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void applyWindowFlags(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void configure(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void setFlags(int color, Window window) {
        setBackgroundColor(color, window);
    }
}
