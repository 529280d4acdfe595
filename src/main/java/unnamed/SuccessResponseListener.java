package unnamed;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.utils.Utils;

/**
 * The payment-verification reply is only logged; the payment page itself shows the outcome.
 */
public final class SuccessResponseListener implements Response.Listener {
    public static final SuccessResponseListener SUCCESS_CALLBACK = new SuccessResponseListener();

    @Override
    public void onResponse(Object response) {
        Utils.showApiResponse("/api/Payment/Mob_VerifyPayment", response.toString());
    }
}
