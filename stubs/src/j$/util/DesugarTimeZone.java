// Stand-in for desugar_jdk_libs' j$.util.DesugarTimeZone (the library ships it under java.util.*,
// which javac ignores): the desugared code calls getTimeZone, answered by java.util.TimeZone.
package j$.util;

import java.util.TimeZone;

public final class DesugarTimeZone {
  private DesugarTimeZone() {}

  public static TimeZone getTimeZone(String id) {
    return TimeZone.getTimeZone(id);
  }
}
