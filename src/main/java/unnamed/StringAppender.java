/*
 * Appends both strings to the caller's sb in place and returns its entire contents.
 */
package unnamed;

public abstract class StringAppender {

    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
