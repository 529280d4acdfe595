/*
 * A click is routed by kind. Kind 1 only shows the location sheet and returns. Any other kind
 * switches the report card to its past tab and, if the device is online, starts the medical report
 * request with a progress indicator showing. Success goes to ResponseCallback2 and errors go to
 * CallbackDispatcher, and both are built around the same adapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.LocationBottomSheetFragment;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.HashMap;

/**
 * Kind 0: the past tab of the medical report card; it loads the patient's earlier requests, which
 * ResponseCallback2 binds into the card. Kind 1: the location row of the medicine check card
 * opens the location sheet, which reports back through the adapter's onGetLocationData.
 */
public final class TabClickListener implements View.OnClickListener {
    public final MyCardStackAdapter adapter;
    public final int kind;

    public TabClickListener(MyCardStackAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // The sheet gets the adapter as its callback target and the location list from
            // HomeFragment. The tag names the fragment in the manager.
            new LocationBottomSheetFragment(0, HomeFragment.getLocationList(), adapter)
                    .show(adapter.activity.getSupportFragmentManager(), "LocationBottomSheetFragment");
            return;
        }
        // The tab state is cleared and recoloured before the connectivity check, so the past tab
        // looks selected even when offline and no request is sent.
        adapter.isNewTabSelected = false;
        adapter.updateTabColors();
        if (!Connectivity.isConnected(adapter.activity)) {
            StaticData.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.internetnotavailable));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // MRNO is added only when there is logged-in user data with a non-empty number. Otherwise
        // the request goes out with an empty map.
        if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
            params.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
        }
        // The progress indicator is shown only once a request will actually be sent, after both
        // early returns.
        StaticData.isProgressShow(adapter.activity, adapter.activity.getResources().getString(R.string.pleasewait));
        APICommunicator.getInstance().getMedicalReports(adapter.activity, params, new ResponseCallback2(adapter), new CallbackDispatcher(adapter));
    }
}
