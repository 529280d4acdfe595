/*
 * Orders slot children by their UTC start time, parsing each with the fragment's parseDateTime and
 * comparing the parsed values with compareTo. A parse failure is rethrown as
 * IllegalArgumentException, so sorting a list that holds an unparseable time aborts the sort.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.model.bookappointment.Child;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Objects;

public final class SlotTimeComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        DoctorsSlotFragment doctorsSlotFragment = this.fragment;
        Objects.requireNonNull(doctorsSlotFragment);

        try {
            return doctorsSlotFragment.parseDateTime(((Child) object).getFromTimeUTC()).compareTo(doctorsSlotFragment.parseDateTime(((Child) object2).getFromTimeUTC()));
        } catch (ParseException parseException) {
            throw new IllegalArgumentException(parseException);
        }
    }

    public SlotTimeComparator(DoctorsSlotFragment fragment) {
        this.fragment = fragment;
    }

    public final DoctorsSlotFragment fragment;
}
