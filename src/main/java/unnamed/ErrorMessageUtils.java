package unnamed;

import android.content.Context;

public abstract class ErrorMessageUtils {
    public static void showError(Context source, int res, Context context) {
        ErrorMessageHelper.showMessage(source, res, context);
    }
}
