/*
 * Lets Joda-Time treat a java.util.Calendar as an instant or partial. It reads the epoch millis
 * from the calendar and picks a matching Chronology from its time zone and calendar type. INSTANCE
 * is the shared instance.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.JulianChronology;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.InstantConverter;
import org.joda.time.convert.PartialConverter;

public final class CalendarConverter extends AbstractConverter implements InstantConverter, PartialConverter {
    public static final CalendarConverter INSTANCE = new CalendarConverter();

    @Override
    public long getInstantMillis(Object obj, Chronology chronology) {
        return ((Calendar) obj).getTime().getTime();
    }

    @Override
    public Chronology getChronology(Object obj, Chronology chronology) {
        // A caller-supplied chronology always wins; only a null one makes the calendar's own zone
        // and type decide.
        if (chronology != null) {
            return chronology;
        }
        Calendar calendar = (Calendar) obj;
        DateTimeZone dateTimeZone = DateTimeZone.getDefault();
        // A zone Joda cannot map makes forTimeZone throw IllegalArgumentException; the JVM default
        // zone is kept in that case.
        try {
            dateTimeZone = DateTimeZone.forTimeZone(calendar.getTimeZone());
        } catch (IllegalArgumentException e) {
        }
        return getChronology(calendar, dateTimeZone);
    }

    @Override
    public Chronology getChronology(Object obj, DateTimeZone dateTimeZone) {
        Chronology chronology;
        // The class-name test runs before the GregorianCalendar test, so a GregorianCalendar
        // subclass with that name still gets the Buddhist chronology.
        if (obj.getClass().getName().endsWith(".BuddhistCalendar")) {
            return BuddhistChronology.getInstance(dateTimeZone);
        }
        if (obj instanceof GregorianCalendar) {
            long time = ((GregorianCalendar) obj).getGregorianChange().getTime();
            // Cutover Long.MIN_VALUE means Gregorian rules for all time, Long.MAX_VALUE means
            // Julian for all time; any other value is passed to GJChronology as the cutover
            // instant, with 4 as the minimum days in the first week.
            if (time == Long.MIN_VALUE) {
                chronology = GregorianChronology.getInstance(dateTimeZone);
            } else if (time != Long.MAX_VALUE) {
                chronology = GJChronology.getInstance(dateTimeZone, time, 4);
            } else {
                chronology = JulianChronology.getInstance(dateTimeZone);
            }
            return chronology;
        }
        return ISOChronology.getInstance(dateTimeZone);
    }

    @Override
    public Class<?> getSupportedType() {
        return Calendar.class;
    }
}
