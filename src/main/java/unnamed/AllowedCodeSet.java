/*
 * Raw HashSet that holds a single boxed integer code from construction onward.
 */
package unnamed;

import java.util.HashSet;

public final class AllowedCodeSet extends HashSet {
    public AllowedCodeSet() {
        this.add(1363011);
    }
}
