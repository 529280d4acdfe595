package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.RegionLocationModel;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;

/**
 * Location spinner of the registration form. Item 0 is the placeholder and is greyed; item i
 * picks arrayListLocation[i - 1], whose hospital id the registration request sends.
 */
public class RegionSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegionSpinnerSelectListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            if (activity.spinnerRegionLocation.getSelectedView() != null) {
                ((TextView) activity.spinnerRegionLocation.getSelectedView()).setTextColor(activity.getResources().getColor(R.color.bodytextgray));
            }
        } else {
            activity.hospitalId = ((RegionLocationModel) activity.arrayListLocation.get(position - 1)).getHospitalId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
