/*
 * Lets Joda-Time read a java.util.Date as an instant or a partial by returning its epoch
 * milliseconds; the chronology argument is ignored.
 */
package unnamed;

import java.util.Date;

import org.joda.time.Chronology;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.InstantConverter;
import org.joda.time.convert.PartialConverter;

/**
 * Converter implementation for {@link java.util.Date}.
 */
public final class DateConverter extends AbstractConverter implements InstantConverter,
        PartialConverter {

    /**
     * Singleton instance.
     */
    public static final DateConverter INSTANCE = new DateConverter();

    @Override
    public long getInstantMillis(Object object, Chronology chrono) {
        // The cast is unchecked, so an object that is not a Date throws ClassCastException.
        return ((Date) object).getTime();
    }

    @Override
    public Class getSupportedType() {
        return Date.class;
    }

}
