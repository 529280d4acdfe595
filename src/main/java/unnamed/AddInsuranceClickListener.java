package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;

/**
 * "Add new insurance" of the insurance card: opens the camera through the host with no insurance
 * id, so the upload is saved as a new insurance image.
 */
public final class AddInsuranceClickListener implements View.OnClickListener {
    public final MyCardStackAdapter adapter;

    public AddInsuranceClickListener(MyCardStackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.cameraListener != null) {
            adapter.cameraListener.openCameraAddInsurance("");
        }
    }
}
