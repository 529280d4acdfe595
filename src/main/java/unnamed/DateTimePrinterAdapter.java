/*
 * Adapts a Joda-Time DateTimePrinter to the AppendablePrinter interface, so callers can print into
 * any Appendable. Both print methods use the printer's StringBuffer or Writer overload when the
 * target is one of those. Any other target gets the text printed into a temporary buffer and
 * appended in one call. wrapPrinter is the factory, and it avoids wrapping a wrapper again.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimePrinter;

public class DateTimePrinterAdapter implements AppendablePrinter {
    public final DateTimePrinter printer;

    public DateTimePrinterAdapter(DateTimePrinter printer) {
        this.printer = printer;
    }

    /**
     * Returns the printer itself when it is a DateTimePrinterWrapper, null for null input, and a
     * new adapter in every other case.
     */
    public static AppendablePrinter wrapPrinter(DateTimePrinter printer) {
        if (printer instanceof DateTimePrinterWrapper) {
            return (AppendablePrinter)printer;
        } else {
            return printer == null ? null : new DateTimePrinterAdapter(printer);
        }
    }

    @Override // unnamed.AppendablePrinter
    public int estimatePrintedLength() {
        return this.printer.estimatePrintedLength();
    }

    @Override // unnamed.AppendablePrinter
    public void printMillis(Appendable appendable, long millis, Chronology chronology, int offset, DateTimeZone zone, Locale locale) throws IOException {
        // StringBuffer and Writer targets go straight to the matching printTo overload, so no
        // intermediate copy is made.
        if (appendable instanceof StringBuffer) {
            DateTimePrinter dateTimePrinter = this.printer;
            StringBuffer stringBuffer = (StringBuffer) appendable;
            dateTimePrinter.printTo(stringBuffer, millis, chronology, offset, zone, locale);
            return;
        }
        if (appendable instanceof Writer) {
            DateTimePrinter dateTimePrinter2 = this.printer;
            Writer writer = (Writer) appendable;
            dateTimePrinter2.printTo(writer, millis, chronology, offset, zone, locale);
            return;
        }
        // Other Appendables, such as a StringBuilder, get the text through a temporary buffer
        // sized by the printer's length estimate. The estimate only sets the starting capacity, so
        // a longer result still fits.
        StringBuffer stringBuffer2 = new StringBuffer(this.estimatePrintedLength());
        this.printer.printTo(stringBuffer2, millis, chronology, offset, zone, locale);
        appendable.append(stringBuffer2);
    }

    @Override // unnamed.AppendablePrinter
    public void printPartial(Appendable appendable, ReadablePartial readablePartial, Locale locale) throws IOException {
        if (appendable instanceof StringBuffer) {
            DateTimePrinter dateTimePrinter = this.printer;
            StringBuffer stringBuffer = (StringBuffer) appendable;
            dateTimePrinter.printTo(stringBuffer, readablePartial, locale);
            return;
        }
        if (appendable instanceof Writer) {
            DateTimePrinter dateTimePrinter2 = this.printer;
            Writer writer = (Writer) appendable;
            dateTimePrinter2.printTo(writer, readablePartial, locale);
            return;
        }
        StringBuffer stringBuffer2 = new StringBuffer(this.estimatePrintedLength());
        this.printer.printTo(stringBuffer2, readablePartial, locale);
        appendable.append(stringBuffer2);
    }
}
