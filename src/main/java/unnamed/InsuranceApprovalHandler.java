/*
 * Volley and dialog callbacks for HomeFragment's insurance approval request. A success reply
 * updates the static approval list and the card adapter, then caches the list as JSON in the Room
 * store. Errors dismiss the progress indicator and show a message. The dialog button opens the
 * refill confirmation.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceApprovalList;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class InsuranceApprovalHandler implements Response.ErrorListener, AlertDialogListner, Response.Listener {
    public final HomeFragment fragment;

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress indicator is dismissed first, then the Volley error is turned into a
        // message for the activity.
        Fragment homeFragment = this.fragment;
        Objects.requireNonNull(homeFragment);
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(homeFragment.getActivity(), error);
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog) {
        HomeFragment homeFragment = this.fragment;
        homeFragment.showRefillConfirmationDialog();
    }

    @Override
    public void onResponse(Object obj) {
        HomeFragment homeFragment = this.fragment;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(homeFragment);
        // An empty body skips parsing and shows the generic error message.
        if (!TextUtils.isEmpty(response.toString())) {
            JSONObject result = ResponseParser.getInstance().ParseDataObject(response.toString());
            try {
                // parseBoolean is true only for "true" in any case; any other status leaves the
                // cached data untouched.
                if (Boolean.parseBoolean(result.getString("status"))) {
                    List<InsuranceApprovalList> approvals = ResponseParser.getInstance().getInsuranceApprovalList(result.get("insuranceApprovals").toString());
                    // The static list is overwritten even with null; the adapter and the cache are
                    // updated only for a non-null list.
                    HomeFragment.insuranceApprovalList = approvals;
                    if (approvals != null) {
                        HomeFragment.setInsuranceApprovalLists(approvals);
                        HomeFragment.myCardStackAdapter.setInsuranceApprovalData(HomeFragment.insuranceApprovalList);
                        // The list is cached as JSON under the key "approvalInsuranceData", so the
                        // stored copy matches what the adapter shows.
                        DSFHEntity dsfhEntity = new DSFHEntity("approvalInsuranceData", new Gson().toJson(HomeFragment.insuranceApprovalList));
                        homeFragment.viewModel.insert(dsfhEntity);
                    }
                }
                StaticData.isProgressCancel();
            } catch (JSONException e) {
                // A missing status or insuranceApprovals key lands here; the progress indicator is
                // still dismissed below.
                Log.d("home_fragment", "error", e);
            }
            StaticData.isProgressCancel();
            return;
        }
        StaticData.isProgressCancel();
        ErrorMessageHelper.showMessage(homeFragment, R.string.something_went_wrong, homeFragment.getActivity());
    }

    public InsuranceApprovalHandler(HomeFragment homeFragment, int i) {
        this.fragment = homeFragment;
    }
}
