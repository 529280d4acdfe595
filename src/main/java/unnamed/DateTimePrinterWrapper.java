/*
 * Adapts an AppendablePrinter to Joda-Time's DateTimePrinter interface so one printer can serve
 * both APIs. toDateTimePrinter is the entry point: it avoids stacking wrappers by unwrapping or
 * reusing where it can, and only wraps otherwise. Every printTo overload forwards to printMillis
 * or printPartial on the wrapped printer, passing the StringBuffer or Writer as the Appendable.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimePrinter;

public class DateTimePrinterWrapper implements DateTimePrinter, AppendablePrinter {
    public final AppendablePrinter printer;

    public DateTimePrinterWrapper(AppendablePrinter appendablePrinter) {
        this.printer = appendablePrinter;
    }

    /**
     * Checks run in order: an adapter yields its inner printer, and an object that already is a
     * DateTimePrinter is returned as is. Null maps to null, since instanceof is false for null and
     * so it reaches that test. Anything else gets a new wrapper.
     */
    public static DateTimePrinter toDateTimePrinter(AppendablePrinter appendablePrinter) {
        if (appendablePrinter instanceof DateTimePrinterAdapter) {
            return ((DateTimePrinterAdapter) appendablePrinter).printer;
        }
        if (appendablePrinter instanceof DateTimePrinter) {
            return (DateTimePrinter) appendablePrinter;
        }
        if (appendablePrinter == null) {
            return null;
        }
        return new DateTimePrinterWrapper(appendablePrinter);
    }

    @Override // unnamed.AppendablePrinter
    public void printPartial(Appendable appendable, ReadablePartial readablePartial, Locale locale) throws IOException {
        this.printer.printPartial(appendable, readablePartial, locale);
    }

    @Override // unnamed.AppendablePrinter
    public void printMillis(Appendable appendable, long instant, Chronology chronology, int displayOffset, DateTimeZone dateTimeZone, Locale locale) throws IOException {
        this.printer.printMillis(appendable, instant, chronology, displayOffset, dateTimeZone, locale);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two wrappers are equal when their wrapped printers are equal, so wrapping the same
        // printer twice gives equal objects.
        if (obj instanceof DateTimePrinterWrapper) {
            return this.printer.equals(((DateTimePrinterWrapper) obj).printer);
        }
        return false;
    }

    @Override
    public int estimatePrintedLength() {
        return this.printer.estimatePrintedLength();
    }

    /**
     * The StringBuffer overloads declare no IOException, so the checked exception from the
     * Appendable call is caught and dropped here; the Writer overloads let it propagate to the
     * caller.
     */
    @Override // org.joda.time.format.DateTimePrinter
    public void printTo(StringBuffer stringBuffer, long instant, Chronology chronology, int displayOffset, DateTimeZone dateTimeZone, Locale locale) {
        try {
            this.printer.printMillis(stringBuffer, instant, chronology, displayOffset, dateTimeZone, locale);
        } catch (IOException unused) {
        }
    }

    @Override // org.joda.time.format.DateTimePrinter
    public void printTo(Writer writer, long instant, Chronology chronology, int displayOffset, DateTimeZone dateTimeZone, Locale locale) throws IOException {
        this.printer.printMillis(writer, instant, chronology, displayOffset, dateTimeZone, locale);
    }

    @Override // org.joda.time.format.DateTimePrinter
    public void printTo(StringBuffer stringBuffer, ReadablePartial readablePartial, Locale locale) {
        try {
            this.printer.printPartial(stringBuffer, readablePartial, locale);
        } catch (IOException unused) {
        }
    }

    @Override // org.joda.time.format.DateTimePrinter
    public void printTo(Writer writer, ReadablePartial readablePartial, Locale locale) throws IOException {
        this.printer.printPartial(writer, readablePartial, locale);
    }
}
