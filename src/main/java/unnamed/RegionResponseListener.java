/*
 * Success listener for the region request. It turns the response into the activity's region list,
 * shows the first region's name, then selects the region stored in the user's login data. An empty
 * response shows a location-not-found toast instead. Selection compares each region id with the
 * stored id parsed as an int.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.PatientExperienceActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import org.json.JSONArray;

public class RegionResponseListener implements Response.Listener {

    public final PatientExperienceActivity activity;

    public RegionResponseListener(PatientExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {

        String response = (String) obj;

        Utils.showApiResponse("/api/Location/Mob_GetRegion", response);

        if (!TextUtils.isEmpty(response)){
            // The shared parser is used twice: first to extract the data array, then to turn it
            // into region objects stored on the activity.
            JSONArray jsonArray = ResponseParser.getInstance().ParseDataArray(response);
            activity.regionList = ResponseParser.getInstance().getRegionList(jsonArray);
            if (activity.regionList != null && activity.regionList.size() > 0) {
                activity.regionName = activity.regionList.get(0).getRegionName();
                activity.regionNameTextView.setText(activity.regionName);
            }

            if (activity.regionList != null && activity.regionList.size() > 0 && !activity.regionList.equals("")) {
                // A null stored id skips selection entirely, while an empty one selects index "0".
                if(MyPreferences.getInstance().getUserloginData().getRegionId() != null){
                    if (!MyPreferences.getInstance().getUserloginData().getRegionId().equals("")) {
                        int regionId = Integer.parseInt(MyPreferences.getInstance().getUserloginData().getRegionId());
                        for (int i = 0; i < activity.regionList.size(); i++) {
                            // Each matching index is passed as a string, and its region's
                            // locations are loaded. For example, stored id 5 matching the third
                            // region calls onGetLocationData("2").
                            if (activity.regionList.get(i).getRegionId().intValue() == regionId) {
                                activity.onGetLocationData("" + i);
                                activity.loadLocations(String.valueOf(activity.regionList.get(i).getRegionId()));
                            }
                        }
                    } else {
                        activity.onGetLocationData("0");
                    }
                }
            }
        }else{
            StaticData.showToast(activity,activity.getResources().getString(R.string.location_not_found));
        }

    }
}
