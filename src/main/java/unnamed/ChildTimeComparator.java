/*
 * Orders booking-slot Child entries by start time. Each fromTimeUTC string is parsed through the
 * fragment's parseDateTime, and the two parsed values are compared.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.model.bookappointment.Child;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;

public final class ChildTimeComparator implements Comparator {

    public final DoctorsSlotFragmentRadiology slotFragment;

    public ChildTimeComparator(DoctorsSlotFragmentRadiology fragment) {
        slotFragment = fragment;
    }

    @Override
    public final int compare(Object object, Object object2) {
        DoctorsSlotFragmentRadiology slotFragment = this.slotFragment;
        Child child = (Child) object;
        Child otherChild = (Child) object2;
        ArrayList<String> scheduleSettingsDtlsId = DoctorsSlotFragmentRadiology.scheduleSettingsDtlsId;
        // A null fragment throws here, before any parsing.
        Objects.requireNonNull(slotFragment);
        try {
            return slotFragment.parseDateTime(child.getFromTimeUTC())
                    .compareTo(slotFragment.parseDateTime(otherChild.getFromTimeUTC()));
        } catch (ParseException e) {
            // Comparator.compare cannot throw the checked ParseException, so an unparsable time is
            // rethrown unchecked, aborting any sort that uses this comparator.
            throw new IllegalArgumentException(e);
        }
    }
}
