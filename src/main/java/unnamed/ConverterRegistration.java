/*
 * Pairs a Class with the Joda-Time Converter held for it; neither field is null-checked.
 */
package unnamed;

import org.joda.time.convert.Converter;

public class ConverterRegistration {
    public final Converter converter;
    public final Class type;

    public ConverterRegistration(Class cls, Converter converter) {
        this.type = cls;
        this.converter = converter;
    }
}
