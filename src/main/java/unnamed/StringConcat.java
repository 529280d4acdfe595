/*
 * Appends the five arguments in order, ints in decimal, with no separators.
 */
package unnamed;

public abstract class StringConcat
{
    public static StringBuilder concat(String prefix, int lineNumber, String message, int type, String theURL)
    {
        return new StringBuilder().append(prefix).append(lineNumber).append(message).append(type).append(theURL);
    }
}
