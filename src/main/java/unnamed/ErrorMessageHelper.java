package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * The text comes from source's resources, but the toast is shown on context.
 */
public abstract class ErrorMessageHelper {
    public static void showMessage(Context source, int res, Context context) {
        StaticData.showToast(context, source.getResources().getString(res));
    }

    public static void showMessage(Fragment source, int res, Context context) {
        StaticData.showToast(context, source.getResources().getString(res));
    }
}
