package unnamed;

import android.content.Context;

public abstract class ErrorNotifier {
    public static void show(Context source, int res, Context context) {
        ErrorMessageHelper.showMessage(source, res, context);
    }

    public static void showMessage(Context source, int res, Context context) {
        ErrorMessageHelper.showMessage(source, res, context);
    }
}
