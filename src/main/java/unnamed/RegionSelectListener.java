package unnamed;

import com.torvofen.yarhealthcareapp.fragments.RegionBottomSheet;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;

/**
 * A region tapped in the region sheet: its index goes to the sheet's listener, and the sheet
 * closes.
 */
public final class RegionSelectListener implements PatientAppointmentSelectListListener {
    public final RegionBottomSheet sheet;

    public RegionSelectListener(RegionBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onSelectItem(int position) {
        sheet.bottomSheetListener.onGetLocationData(String.valueOf(position));
        sheet.dismiss();
    }
}
