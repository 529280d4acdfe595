package unnamed;

import com.torvofen.yarhealthcareapp.model.bookappointment.Child;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Objects;

/**
 * Orders Child slots by their parsed getFromTimeUTC value, earliest first.
 */
public final class SlotTimeComparator implements Comparator {
    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        DoctorsSlotFragment doctorsSlotFragment = this.fragment;
        int i = DoctorsSlotFragment.DEFAULT_VALUE;
        Objects.requireNonNull(doctorsSlotFragment);

        try {
            return doctorsSlotFragment.parseDateTime(((Child) paramObject1).getFromTimeUTC()).compareTo(doctorsSlotFragment.parseDateTime(((Child) paramObject2).getFromTimeUTC()));
        } catch (ParseException parseException) {
            throw new IllegalArgumentException(parseException);
        }
    }

    public SlotTimeComparator(DoctorsSlotFragment paramDoctorsSlotFragment) {
        this.fragment = paramDoctorsSlotFragment;
    }

    public final DoctorsSlotFragment fragment;
}
