package unnamed;

import android.widget.TextView;

/**
 * Sets one line of a patient header and hands back an empty builder for the next line.
 */
public abstract class TextLineSetter {
    public static StringBuilder setTextAndNewBuilder(TextView view, String text) {
        view.setText(text);
        return new StringBuilder();
    }
}
