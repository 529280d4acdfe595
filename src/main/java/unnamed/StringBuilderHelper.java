/*
 * Returns a new StringBuilder that already holds the given string. A null string appends the text
 * "null".
 */
package unnamed;

public abstract class StringBuilderHelper {
  public static StringBuilder newStringBuilder(String string) {
    return new StringBuilder().append(string);
  }
}
