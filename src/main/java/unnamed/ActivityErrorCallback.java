/*
 * Serves as a shared callback for two listener interfaces. As a Volley error listener it branches
 * on kind, and as a feature-manager callback it enables error reporting whatever its kind is. The
 * three preset instances carry kinds 0, 1 and 2.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.ui.LinkPatientPageActivity;
import com.torvofen.yarhealthcareapp.ui.WebViewPaymentControllerActivity;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

public final class ActivityErrorCallback implements Response.ErrorListener, FeatureManager.Callback {

    public final int kind;

    public static final ActivityErrorCallback LINK_PATIENT_CALLBACK = new ActivityErrorCallback(0);

    public static final ActivityErrorCallback PAYMENT_CALLBACK = new ActivityErrorCallback(1);

    public static final ActivityErrorCallback ERROR_REPORT_CALLBACK = new ActivityErrorCallback(2);


    public ActivityErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 0 takes its own branch, and every other kind, including 2, falls into the default
        // arm shared with case 1.
        switch (kind) {
            case 0: {
                int DEFAULT_INDEX = LinkPatientPageActivity.DEFAULT_INDEX;
                break;
            }

            default:
            case 1: {
                int DEFAULT_VALUE = WebViewPaymentControllerActivity.DEFAULT_VALUE;
                break;
            }
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Nothing happens when the feature is reported as disabled.
        if (enabled) {
            ErrorReportHandler.enable();
        }
    }
}
