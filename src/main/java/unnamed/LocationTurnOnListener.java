package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.torvofen.yarhealthcareapp.fragments.HomeFragment;

/**
 * "Turn on" button of the location prompt: closes the prompt and asks for the location
 * permission.
 */
public final class LocationTurnOnListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Dialog dialog;

    public LocationTurnOnListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, fragment.locationPermissionRequestCode);
    }
}
