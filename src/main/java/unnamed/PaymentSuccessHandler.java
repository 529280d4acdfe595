/*
 * Handles the wallet payment reply. It closes the progress indicator, logs the reply under the
 * endpoint chosen by kind, then opens the payment web view or shows a toast. On a true status the
 * constructor's full-payment flag is copied onto the activity first. Otherwise the server's
 * non-empty statusMsg, or a generic message, is shown.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet payment of a radiology (kind 0) or other (kind 1) appointment. On success the payment
 * web view opens with the wallet flag, where a fully covered payment goes straight to its
 * receipt; a failure shows the server's statusMsg.
 */
public final class PaymentSuccessHandler implements Response.Listener<JSONObject> {
    public final PaymentDetailsActivity activity;
    public final boolean fullPaymentUsingWallet;
    /**
     * 0 selects the radiology endpoint name for logging; any other value selects the general
     * wallet endpoint.
     */
    public final int kind;

    public PaymentSuccessHandler(PaymentDetailsActivity activity, boolean fullPaymentUsingWallet, int kind) {
        this.activity = activity;
        this.fullPaymentUsingWallet = fullPaymentUsingWallet;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Progress is dismissed before parsing, so it closes on every outcome, including a JSON
        // error.
        StaticData.isProgressCancel();
        Utils.showApiResponse(kind == 0 ? "/api/Payment/Mob_RadiologyWalletPayment" : "/api/Payment/Mob_WalletPayment", "" + response);
        try {
            JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
            if (data != null && Boolean.parseBoolean(data.getString("status"))) {
                // Copied before the call, so the activity holds this request's flag when the web
                // view opens.
                activity.fullPaymentUsingWallet = fullPaymentUsingWallet;
                activity.openPaymentWebView();
            } else if (data != null && data.has("statusMsg") && !TextUtils.isEmpty(data.getString("statusMsg"))) {
                StaticData.showToast(activity, data.getString("statusMsg"));
            } else {
                // Reached on a null data object, a false status, or a missing or empty statusMsg.
                StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
            }
        } catch (JSONException e) {
            // A missing status key ends here: it is only logged, and no toast appears.
            Log.d(activity.logTag, "error", e);
        }
    }
}
