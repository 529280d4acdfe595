package unnamed;

import android.content.Context;

public abstract class MessageDialogHelper {
    public static void showMessage(Context source, int res, Context context) {
        ErrorMessageHelper.showMessage(source, res, context);
    }
}
