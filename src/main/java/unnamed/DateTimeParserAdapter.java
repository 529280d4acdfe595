/*
 * Lets a Joda-Time DateTimeParser be used as a TextParser by forwarding each call to it, turning
 * the CharSequence into a String for parseInto.
 */
package unnamed;

import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimeParserBucket;

public class DateTimeParserAdapter implements TextParser
{
    public final DateTimeParser parser;

    public static TextParser wrap(DateTimeParser parser) {
        // A TextParserDateTimeParser is handed back cast to TextParser instead of being wrapped
        // again, and null maps to null.
        if (parser instanceof TextParserDateTimeParser) {
            return (TextParser) parser;
        }
        return (parser == null ? null : new DateTimeParserAdapter(parser));
    }

    public DateTimeParserAdapter(DateTimeParser parser) {
        this.parser = parser;
    }

    @Override
    public int parseInto(DateTimeParserBucket bucket, CharSequence text, int position)
    {
        return parser.parseInto(bucket, text.toString(), position);
    }

    @Override
    public int estimateParsedLength() {
        return parser.estimateParsedLength();
    }
}
