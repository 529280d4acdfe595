package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity;

/**
 * The lab card of the EMR screen opens the lab report list through the screen's onTapEMRItem.
 */
public final class LabCardClickListener implements View.OnClickListener {
    public final ViewEMRActivity activity;

    public LabCardClickListener(ViewEMRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTapEMRItem(activity.getResources().getString(R.string.lab));
    }
}
