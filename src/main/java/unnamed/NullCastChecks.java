/*
 * Throws ClassCastException for any non-null object; null returns normally.
 */
package unnamed;

public abstract class NullCastChecks {
    public static void throwIfNotNull(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }
}
