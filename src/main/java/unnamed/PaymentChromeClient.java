package unnamed;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.torvofen.yarhealthcareapp.ui.WebViewPaymentControllerActivity;

/**
 * Chrome client of the payment web view: lets the payment pages read the location, for which
 * the activity sets up the geolocation database.
 */
public final class PaymentChromeClient extends WebChromeClient {
    public final WebViewPaymentControllerActivity activity;

    public PaymentChromeClient(WebViewPaymentControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
