/*
 * Concatenates its arguments in order; for example, ("a", 1, "b", 2) returns "a1b2".
 */
package unnamed;

public abstract class KeyUtils {
    public static String join(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }
}
