/*
 * Which constructor runs picks the mode: context first gives type 1, URL first gives type 0. In
 * mode 0, errors from the two appointment or call endpoints, and HTTP 400 from any other URL,
 * reach the listener, and the rest go to showErrorMSGOrLogout. Mode 1 handles 403 and
 * refresh-token errors specially.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Handles Volley error responses.
 * Depending on the request URL and status code, the error is passed on to the given listener,
 * shown to the user, or (on 403) the user is logged out.
 */
public final class ErrorResponseHandler implements Response.ErrorListener {
    /**
     * Chooses the branch in onErrorResponse; any value other than 0 takes the default branch.
     */
    public final int type;
    public final Context context;
    public final String url;
    public final Response.ErrorListener listener;

    public ErrorResponseHandler(Context context, String sUrl, Response.ErrorListener listener) {
        this.type = 1;
        this.context = context;
        this.url = sUrl;
        this.listener = listener;
    }

    public ErrorResponseHandler(String url, Response.ErrorListener errorListener, Context context) {
        this.type = 0;
        this.url = url;
        this.listener = errorListener;
        this.context = context;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        switch (this.type)
        {
            case 0:
            {

                String sUrl = this.url;
                Response.ErrorListener listener = this.listener;
                Context context = this.context;
                // Matching is by substring, so any URL containing either endpoint name is
                // forwarded whatever the status.
                if (sUrl.contains("MOB_SaveVCAppointmentDetail") || sUrl.contains("Mob_PatientRejectedCall")) {
                    listener.onErrorResponse(volleyError);
                } else if (!sUrl.contains("MOB_SaveVCAppointmentDetail") || !sUrl.contains("Mob_PatientRejectedCall")) {
                    // A null networkResponse, meaning no HTTP reply, goes to showErrorMSGOrLogout.
                    if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 400) {
                        listener.onErrorResponse(volleyError);
                    } else {
                        StaticData.showErrorMSGOrLogout(context, volleyError);
                    }
                } else {
                    listener.onErrorResponse(volleyError);
                }
                break;

            }
            default:
            {
                Context context = this.context;
                String sUrl = this.url;
                Response.ErrorListener listener = this.listener;

                NetworkResponse networkResponse = volleyError.networkResponse;

                // A 403 logs out only when context is an Activity; with any other context nothing
                // further happens.
                if (networkResponse != null && networkResponse.statusCode == 403) {
                    if (context instanceof Activity) {
                        StaticData.logoutAndClearData((Activity) context);
                    }
                } else if (networkResponse == null || !sUrl.contains("MOB_RefreshToken")) {
                    StaticData.showErrorMSGOrLogout(context, volleyError);
                } else {
                    listener.onErrorResponse(volleyError);
                }
                break;
            }

        }

    }
}
