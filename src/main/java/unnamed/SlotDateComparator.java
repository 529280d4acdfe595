/*
 * Orders date slots chronologically by parsing each slot's UTC date string with the fragment's
 * parseDateTime and comparing the parsed values.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.model.bookappointment.DateSlot;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;

public final class SlotDateComparator implements Comparator<DateSlot> {
    public final DoctorsSlotFragmentRadiology fragment;

    public SlotDateComparator(DoctorsSlotFragmentRadiology doctorsSlotFragmentRadiology) {
        this.fragment = doctorsSlotFragmentRadiology;
    }

    @Override
    public final int compare(DateSlot dateSlot, DateSlot dateSlot2) {
        DoctorsSlotFragmentRadiology doctorsSlotFragmentRadiology = this.fragment;
        ArrayList<String> arrayList = DoctorsSlotFragmentRadiology.scheduleSettingsDtlsId;
        Objects.requireNonNull(doctorsSlotFragmentRadiology);
        try {
            // Both strings are parsed again on every comparison; equal timestamps compare as 0, so
            // a stable sort keeps such slots in their input order.
            return doctorsSlotFragmentRadiology.parseDateTime(dateSlot.getSlotDateUTC()).compareTo(doctorsSlotFragmentRadiology.parseDateTime(dateSlot2.getSlotDateUTC()));
        } catch (ParseException e) {
            // compare cannot throw checked exceptions, so an unparseable date aborts the sort with
            // an IllegalArgumentException that wraps the ParseException.
            throw new IllegalArgumentException(e);
        }
    }
}
