/*
 * Fills the region spinner of RegistrationActivity from a Volley string response. The response is
 * parsed into RegionModel objects stored on the activity. Their names are placed after a leading
 * label in countryNameList, and the spinner gets an adapter and a RegionSpinnerListener.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.RegionModel;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class RegionListResponseListener implements Response.Listener {

  public final RegistrationActivity activity;

  public RegionListResponseListener(RegistrationActivity registrationActivity) {
    this.activity = registrationActivity;
  }

  @Override
  public void onResponse(Object obj) {
    final JSONArray mResultObject;
    String response = (String) obj;
    // A null or empty response shows location_not_found and leaves the spinner unchanged.
    if (!TextUtils.isEmpty(response)) {
      mResultObject = ResponseParser.getInstance().ParseDataArray(response);
      activity.arrayListRegion = ResponseParser.getInstance().getRegionList(mResultObject);
      Objects.requireNonNull(activity);
      activity.countryNameList = new ArrayList<>();
      // Entry 0 is the region label, so region k sits at spinner position k+1; three regions give
      // four entries.
      activity.countryNameList.add(activity.getResources().getString(R.string.region));
      List<RegionModel> regionlist = activity.arrayListRegion;
      // With no regions, countryNameList keeps only the label, but the spinner adapter is not
      // replaced.
      if (null != regionlist && !regionlist.isEmpty()) {
        for (RegionModel region : regionlist) {
          activity.countryNameList.add(region.getRegionName());
        }
        activity.spinnerRegion.setAdapter(StaticData.getSpinnerAdepter(activity, activity.countryNameList));
        activity.spinnerRegion.setOnItemSelectedListener(new RegionSpinnerListener(activity));
      }
    } else {
      ErrorMessageHelper.showMessage(activity, R.string.location_not_found, activity);

    }


  }
}
