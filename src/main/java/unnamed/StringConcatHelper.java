/*
 * Appends three strings to the caller's builder and returns its entire contents, including any
 * earlier text.
 */
package unnamed;

public abstract class StringConcatHelper {
    public static String concat(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }
}
