/*
 * Returns an iterator over the inclusive int range first..last, which is empty when first exceeds
 * last.
 */
package unnamed;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public abstract class RangeIteratorKt {
   public static IntIterator rangeIterator(final int first, final int last) {
      return new IntRange(first, last).iterator();
   }
}
