/*
 * A Joda-Time converter for objects that already are ReadablePeriods: the period type is read from
 * the object itself, and setInto copies its values into the target.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.PeriodType;
import org.joda.time.ReadWritablePeriod;
import org.joda.time.ReadablePeriod;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.PeriodConverter;

public class ReadablePeriodConverter extends AbstractConverter implements PeriodConverter {
    public static final ReadablePeriodConverter INSTANCE = new ReadablePeriodConverter();

    @Override
    public PeriodType getPeriodType(Object object) {
        // The cast is unchecked, so a non-ReadablePeriod argument throws ClassCastException;
        // selection through getSupportedType avoids that.
        return ((ReadablePeriod)object).getPeriodType();
    }

    @Override
    public Class getSupportedType() {
        return ReadablePeriod.class;
    }

    @Override
    public void setInto(ReadWritablePeriod period, Object object, Chronology chronology) {
        period.setPeriod((ReadablePeriod)object);
    }
}
