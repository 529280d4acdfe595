package unnamed;

import android.widget.TextView;

/**
 * Sets one line of a patient header and hands back an empty builder for the next line.
 */
public abstract class TextStyler {
    public static StringBuilder setTextAndNewBuilder(TextView view, String text) {
        view.setText(text);
        return new StringBuilder();
    }

    public static StringBuilder setTextAndStartBuilder(TextView view, String text) {
        return setTextAndNewBuilder(view, text);
    }

    public static StringBuilder style(TextView view, String text) {
        return setTextAndNewBuilder(view, text);
    }

    public static StringBuilder styleText(TextView view, String text) {
        return setTextAndNewBuilder(view, text);
    }
}
