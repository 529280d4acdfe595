/*
 * Volley response and error listener for a home-screen radiology request. A successful reply is
 * parsed into radiology models, which go into HomeFragment's static list, the card stack adapter
 * and a Room cache entry written through the fragment's view model. Failures clear the progress
 * indicator and show a message. type only affects onErrorResponse. The static list is shared by
 * every handler instance, so each reply replaces what earlier replies stored.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeRadiologyResponseHandler implements Response.ErrorListener, Response.Listener {
    /**
     * Selects the error branch: 0 clears progress and shows the Volley error, 2 shows the Volley
     * error without clearing progress, and any other value clears progress and shows the
     * appointment-not-canceled toast.
     */
    public final int type;
    public final HomeFragment fragment;

    @Override
    public void onResponse(Object response) {
        HomeFragment homeFragment = this.fragment;
        JSONObject organizeData = (JSONObject) response;
        // Empty text skips parsing and goes straight to the generic error message.
        if (!TextUtils.isEmpty(organizeData.toString())) {
            JSONObject parseResponce = ResponseParser.getInstance().ParseDataObject(organizeData.toString());
            try {
                // A missing status key throws JSONException, which is reported as an error. Any text other
                // than "true", in any case, counts as false.
                boolean status = Boolean.parseBoolean(parseResponce.getString("status"));
                // The old list is cleared only after status is read. If the status is false, the
                // adapter therefore receives that emptied list rather than stale entries.
                List previousList = HomeFragment.radiologyList;
                if (previousList != null)
                    previousList.clear();

                if (status) {
                    // A missing radiologyList key makes get throw JSONException, which the catch
                    // below handles.
                    List<RadiologyModel> radiologyList = ResponseParser.getInstance().getRadiologyList(parseResponce.get("radiologyList").toString());
                    HomeFragment.radiologyList = radiologyList;
                    // The parsed result replaces the static list even when it is null. Only a
                    // non-null list updates the adapter, sets radiologyFetched and is saved as
                    // Gson JSON under the key radiologyData.
                    if (radiologyList != null ) {
                        HomeFragment.setRadiologyList(radiologyList);
                        homeFragment.radiologyFetched = true;
                        HomeFragment.myCardStackAdapter.setDataRadiology(HomeFragment.radiologyList);
                        DSFHEntity dsfhEntity = new DSFHEntity("radiologyData", new Gson().toJson(HomeFragment.radiologyList));
                        homeFragment.viewModel.insert(dsfhEntity);
                    }
                } else {
                    HomeFragment.myCardStackAdapter.setDataRadiology(HomeFragment.radiologyList);
                    StaticData.isProgressCancel();
                }
                StaticData.isProgressCancel();
            } catch (JSONException e) {
                Log.d("home_fragment", "error", e);
                // What the adapter receives here depends on where parsing failed: an untouched
                // list if status was missing, or the cleared list if radiologyList was missing.
                HomeFragment.myCardStackAdapter.setDataRadiology(HomeFragment.radiologyList);
                ErrorMessageHelper.showMessage(homeFragment, R.string.something_went_wrong, homeFragment.getActivity());
            }
            StaticData.isProgressCancel();

        } else {
            StaticData.isProgressCancel();
            ErrorMessageHelper.showMessage(homeFragment, R.string.something_went_wrong, homeFragment.getActivity());
        }
        StaticData.isProgressCancel();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.type) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(homeFragment.getActivity(), error);
                return;
            }
            // Although default is written before case 2, Java still matches 2 to its own case, so
            // only the other values reach this branch.
            default:
                StaticData.isProgressCancel();
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show();
                return;
            case 2: {
                HomeFragment homeFragment = this.fragment;
                StaticData.setErrorMessageFromVolley(homeFragment.getActivity(), error);
                return;
            }
        }
    }

    public HomeRadiologyResponseHandler(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }
}
