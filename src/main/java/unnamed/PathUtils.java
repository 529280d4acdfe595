/*
 * Joins two strings by plain concatenation, with no separator between them.
 */
package unnamed;

public abstract class PathUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
