package unnamed;

import android.content.Context;

public abstract class MessageHelper {
    public static void show(Context source, int res, Context context) {
        ErrorMessageHelper.showMessage(source, res, context);
    }
}
