package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Handles the health-education-for-you request for HomeFragment. The fragment's list and flag
 * change only on a successful, non-empty reply.
 */
public final class HomeFragmentResponseListener implements  Response.ErrorListener,
            Response.Listener {

    public final HomeFragment fragment;


    /**
     * The int argument is not stored.
     */
    public HomeFragmentResponseListener(HomeFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        HomeFragment fragment = this.fragment;
        // Throws NullPointerException before any toast or callback if no fragment was given.
        Objects.requireNonNull(fragment);
        StaticData.isProgressCancel();
        StaticData.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.something_went_wrong));
        // Only the profile update (kind 0) uses this as its error listener; like every other path
        // of that request, it opens the refill address dialog again.
        fragment.showAddressConfirmationDialog();
    }

    @Override
    public void onResponse(Object response) {
        HomeFragment fragment = this.fragment;
        JSONObject object = (JSONObject) response;
        Objects.requireNonNull(fragment);
        if (!TextUtils.isEmpty(object.toString())) {
            JSONObject data = ResponseParser.getInstance().ParseDataObject(object.toString());
            try {
                // A missing or non-boolean "status" or a missing list throws JSONException, which
                // is logged below and leaves the fragment unchanged. A false status or an empty
                // list also changes nothing.
                if (data.getBoolean("status")) {
                    JSONArray jsonArray = data.getJSONArray("activeDiagnosisList");
                    if (jsonArray.length() != 0) {
                        // Keep the list in memory and cache it in the local database.
                        HomeFragment.setHealthEducationForMeList(HomeFragment.healthEducationForMeList = ResponseParser.getInstance()
                                .getHealthEducationGeneralList(jsonArray.toString()));
                        // Cached under the key "healthEducationForYouData", which the home
                        // observer reads, as the Gson JSON of the list just parsed.
                        DSFHEntity entity = new DSFHEntity("healthEducationForYouData",
                                new Gson().toJson(HomeFragment.healthEducationForMeList));
                        fragment.viewModel.insert(entity);
                        // Set only after the list is stored and the cache row is inserted.
                        fragment.healthEducationFetched = true;
                    }
                }
            } catch (JSONException e) {
                Log.e("home_fragment", "JSONException", e);
            }
        }
    }

}
