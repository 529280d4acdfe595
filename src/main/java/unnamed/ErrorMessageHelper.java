package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * The text comes from source's resources, but the toast is shown on context. ErrorMessageUtils,
 * ErrorNotifier, MessageHelper and MessageDialogHelper are the same call under other names.
 */
public abstract class ErrorMessageHelper {
    public static void showMessage(Context source, int res, Context context) {
        StaticData.showToast(context, source.getResources().getString(res));
    }

    public static void showMessage(Fragment source, int res, Context context) {
        StaticData.showToast(context, source.getResources().getString(res));
    }

    public static void showError(Fragment source, int res, Context context) {
        showMessage(source, res, context);
    }

    public static void showErrorMessage(Fragment source, int res, Context context) {
        showMessage(source, res, context);
    }
}
