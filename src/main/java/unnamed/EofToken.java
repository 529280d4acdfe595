/*
 * Sets the inherited field a to EOF; g returns this same instance.
 */
package unnamed;

/**
 * Reports EOF.
 */
public final class EofToken extends org.jsoup.parser.b {
    public EofToken() {
        super(null);
        a = org.jsoup.parser.b.g.EOF;
    }

    @Override
    public org.jsoup.parser.b g() {
        return this;
    }

}
