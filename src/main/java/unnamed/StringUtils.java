/*
 * Returns a new StringBuilder holding a then b; a null argument appends "null".
 */
package unnamed;

public abstract class StringUtils {
    public static StringBuilder concat(String a, String b) {
        StringBuilder builder = new StringBuilder();

        builder.append(a);
        builder.append(b);

        return builder;
    }
}
