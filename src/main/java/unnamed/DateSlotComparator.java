/*
 * Comparator that hands each slot's UTC date string to the fragment for parsing and compares the
 * parsed values.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.model.bookappointment.DateSlot;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;

import java.text.ParseException;
import java.util.Comparator;

/**
 * Orders the days of the doctor slot page ascending by parsed slot date.
 */
public final class DateSlotComparator implements Comparator<DateSlot> {
    public final DoctorsSlotFragment fragment;

    public DateSlotComparator(DoctorsSlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(DateSlot dateSlot, DateSlot dateSlot2) {
        try {
            return fragment.parseDateTime(dateSlot.getSlotDateUTC()).compareTo(fragment.parseDateTime(dateSlot2.getSlotDateUTC()));
        } catch (ParseException e) {
            // compare cannot throw a checked exception, so an unparsable date aborts the sort as
            // an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
