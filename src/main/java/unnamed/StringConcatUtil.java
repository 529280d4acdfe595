/*
 * Builds a string from str followed by i2.
 */
package unnamed;

public abstract class StringConcatUtil {
  public static String concat(int i, String str, int i2) {
    // i is only the builder's initial capacity: concat(16, "a", 5) returns "a5".
    return new StringBuilder(i).append(str).append(i2).toString();
  }
}
