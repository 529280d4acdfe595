/*
 * Handles the replies to an upload request and a dialog button for a home fragment. Errors and
 * responses both call StaticData.isProgressCancel() first. A response whose status is true shows a
 * success toast and reloads insurance data, while a false status shows the server message or a
 * generic one. The dialog's positive button triggers the refill request call.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

public final class ImageUploadListener implements Response.ErrorListener, Response.Listener, AlertDialogListner {

    public final int requestType;
    public final HomeFragment fragment;

    public ImageUploadListener(HomeFragment fragment, final int requestType) {
        this.requestType = requestType;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both arms do the same thing, so requestType has no effect on error handling.
        switch (requestType) {
            case 0:
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(fragment.getActivity(), error);
                break;
            default:
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(fragment.getActivity(), error);
                break;
        }
    }

    @Override
    public void onPositiveButtonClick(final DialogInterface dialog) {
        fragment.callRefillRequestAPI();
    }

    @Override
    public void onResponse(final Object response) {
        NetworkResponse networkResponse = (NetworkResponse) response;
        // Decodes the body with the platform default charset.
        String responseText = new String(networkResponse.data);
        StaticData.isProgressCancel();
        // An empty body produces no toast at all.
        if (!TextUtils.isEmpty(responseText)) {
            try {
                JSONObject mainObj = ResponseParser.getInstance().ParseDataObject(responseText);
                // parseBoolean is true only for the text true, ignoring case, so any other value
                // counts as failure. A missing status key makes getString throw, and that is only
                // logged.
                if (Boolean.parseBoolean(mainObj.getString("status"))) {
                    StaticData.showToast(fragment.getActivity(),
                            fragment.getResources().getString(R.string.successfully_image_upload));
                    fragment.fetchInsurance();
                } else if (mainObj.has("statusMsg")) {
                    if (mainObj.has("statusMsg") && !TextUtils.isEmpty(mainObj.getString("statusMsg"))) {
                        StaticData.showToast(fragment.getActivity(), mainObj.getString("statusMsg"));
                    } else {
                        StaticData.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.something_went_wrong));
                    }
                }
            } catch (Exception e) {
                Log.e("home_fragment", "UploadImageJSON EXCEPTION", e);
            }
        }
    }
}
