package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.interfaces.SuccessResponseListner;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HomeFragment glue. Kind 0: the upcoming appointments were parsed and stored, so the card is
 * rebound. Kind 1: edit-address button of the refill address dialog. Kind 2: reply of
 * Mob_GetAllInsurance, cached under "myInsuranceData" where the home observer parses it.
 */
public final class ApiSuccessListener implements SuccessResponseListner, AlertDialogListner, Response.Listener {
    public final HomeFragment fragment;
    public final int kind;

    public ApiSuccessListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponseParse() {
        if (HomeFragment.myCardStackAdapter != null) {
            HomeFragment.myCardStackAdapter.setAppointmentData(HomeFragment.getViewAllAppointmentModelList());
        }
        StaticData.isProgressCancel();
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialogInterface) {
        fragment.showEditDialog(fragment.getResources().getString(R.string.address), true, fragment.homeAddress);
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        StaticData.isProgressCancel();
        if (TextUtils.isEmpty(response.toString())) {
            ErrorMessageHelper.showMessage(fragment, R.string.something_went_wrong, fragment.getActivity());
            return;
        }
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
        try {
            if (Boolean.parseBoolean(data.getString("status"))) {
                // Stored as a quoted string of the whole reply; the observer strips the quoting
                // and unwraps it before reading the insurance and image lists.
                fragment.viewModel.insert(new DSFHEntity("myInsuranceData", new Gson().toJson(response.toString())));
                fragment.insuranceFetched = true;
            } else if (data.has("statusMsg") && !TextUtils.isEmpty(data.getString("statusMsg"))) {
                StaticData.showToast(fragment.getActivity(), data.getString("statusMsg"));
            }
        } catch (JSONException e) {
            Log.d("home_fragment", "error", e);
        }
    }
}
