/*
 * Acts for HomeFragment as a Volley success and error listener and as an alert dialog listener. A
 * successful timeline overview response replaces the static HomeFragment.timelineList and pushes
 * it to the shared card stack adapter. It also sets timelineFetched and stores the model as JSON
 * in the view model under timelineData. Volley errors go to StaticData.setErrorMessageFromVolley,
 * and the dialog's positive button opens the mobile number edit dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.TimelineOverViewModel;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONObject;

public final class TimelineResponseListener
        implements Response.Listener, AlertDialogListner, Response.ErrorListener {
    public final HomeFragment fragment;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        StaticData.setErrorMessageFromVolley(fragment.getActivity(), volleyError);
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialogInterface) {
        HomeFragment M = fragment;
        String guardianNumber
                = M.getResources().getString(R.string.mobile_number);
        // The edit dialog receives the mobile_number label, false, and the fragment's current
        // phoneNumber.
        M.showEditDialog(guardianNumber
                        , false,
                M.phoneNumber);
    }

    @Override
    public void onResponse(Object obj) {
        Objects.requireNonNull(fragment);
        JSONObject jSONObject = (JSONObject) obj;
        if (!TextUtils.isEmpty(jSONObject.toString())) {
            // The endpoint path is passed along with the JSON when obtaining the parser that
            // unwraps it.
            ResponseParser instance = ApiResponseHelper.getResponseParser(jSONObject,
                    "/api/Timeline/Mob_GetPatientTimelineOverview");
            jSONObject = instance.ParseDataObject(jSONObject.toString());
            try {
                // parseBoolean gives true only for "true" in any case; a missing status key throws
                // JSONException and ends in the generic error message.
                boolean booleanValue = Boolean.parseBoolean(jSONObject.getString("status"));
                // The shared list is cleared before the status is checked, so a false status hands
                // the adapter an emptied list, or null if there was none.
                if( HomeFragment.timelineList != null ) {
                    HomeFragment.timelineList.clear();
                }
                if (booleanValue) {
                    TimelineOverViewModel timelineOverViewModel
                            = ResponseParser.getInstance().getTimelineOverViewModel(jSONObject.get("timelineOverView").toString());
                    // If the model or its patient timeline is null, the cleared list stays as it
                    // is, the adapter is not refreshed and timelineFetched is not set.
                    if (timelineOverViewModel != null) {
                        if (timelineOverViewModel.getPatientTimeline() != null) {
                            HomeFragment M = fragment;
                            HomeFragment.timelineList
                                    = timelineOverViewModel.getPatientTimeline();
                            HomeFragment.setTimelineOverViewDetails(HomeFragment.timelineList);
                            // timelineFetched is set only on this path; a false status or a null
                            // model leaves it unchanged.
                            M.timelineFetched
                                    = true;
                            M = fragment;
                            MyCardStackAdapter myCardStackAdapter = HomeFragment.myCardStackAdapter;
                            myCardStackAdapter.setDataTimeline(HomeFragment.timelineList);
                            // The whole model, not only the timeline, is serialised with Gson and
                            // stored under the key timelineData.
                            M.viewModel.insert(new DSFHEntity("timelineData",
                                            new Gson().toJson(
                                                    timelineOverViewModel))
                            );
                        }
                    }
                } else {
                    HomeFragment.myCardStackAdapter.setDataTimeline(HomeFragment.timelineList);

                }
                StaticData.isProgressCancel();
            } catch (Exception e) {
                // Any exception, including one from the adapter or the insert, is logged and shown
                // as something_went_wrong; by then the shared list may already be cleared.
                Log.d("home_fragment", "error", e);
                HomeFragment M = fragment;
                ErrorMessageHelper.showMessage(M
                        , R.string.something_went_wrong,
                        M.getActivity());
            }
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            // An empty response shows the same generic message as an exception.
            HomeFragment M = fragment;
            ErrorMessageHelper.showMessage(M
                    , R.string.something_went_wrong, M.getActivity());
        }
        // isProgressCancel is reached on every path, including after the catch and after an empty
        // response.
        StaticData.isProgressCancel();
    }

    public TimelineResponseListener(HomeFragment fragment, int i) {
        this.fragment = fragment;
    }
}
