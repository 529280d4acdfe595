/*
 * Sets a text view's text from a string resource, resolved through the given context.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public abstract class ResourceTextSetter {
    public static void setText(Context context, int res, TextView view) {
        view.setText(context.getResources().getString(res));
    }
}
