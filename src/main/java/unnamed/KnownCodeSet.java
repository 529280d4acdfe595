/*
 * Holds a fixed set of five integer codes, added at construction.
 */
package unnamed;

import java.util.HashSet;

public final class KnownCodeSet extends HashSet<Integer> {

  public KnownCodeSet() {
    add(1363019);
    add(1363021);
    add(1363030);
    add(1363033);
    add(1363041);
  }
}
