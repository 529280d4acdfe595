package unnamed;

import android.content.Context;
import android.widget.TextView;

public abstract class ResourceTextSetter {
    public static void setText(Context context, int res, TextView view) {
        view.setText(context.getResources().getString(res));
    }

    public static void setTextResource(Context context, int res, TextView view) {
        setText(context, res, view);
    }
}
