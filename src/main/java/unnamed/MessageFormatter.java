/*
 * Joins the five strings in order, with no separator between them.
 */
package unnamed;

public abstract class MessageFormatter {
    public static String format(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
