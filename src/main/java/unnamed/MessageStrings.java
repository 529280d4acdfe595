/*
 * Passes the starting text to StringBuilderHelper.newStringBuilder and returns the builder it
 * gives back.
 */
package unnamed;

public abstract class MessageStrings {
    public static StringBuilder newBuilder(String string) {
        return StringBuilderHelper.newStringBuilder(string);
    }
}
