/*
 * Returns a new StringBuilder already holding newKey, newExtra and oldKey, in that order, so
 * callers can keep appending.
 */
package unnamed;

public abstract class StringBuilderUtils {
    public static StringBuilder newBuilder(String newKey, int newExtra, String oldKey) {
        return new StringBuilder().append(newKey).append(newExtra).append(oldKey);
    }
}
