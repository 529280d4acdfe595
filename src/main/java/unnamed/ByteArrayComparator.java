/*
 * Supplies one shared, stateless comparator for byte[] values, which callers can reuse through the
 * instance field.
 */
package unnamed;

import java.util.Comparator;

/* Orders byte arrays by length first, then by the first differing signed byte. */
public final class ByteArrayComparator implements Comparator {
    public static final ByteArrayComparator instance = new ByteArrayComparator();

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        int secondValue;
        int firstValue;
        // Both arguments must be non-null byte arrays; any other type fails the cast with a
        // ClassCastException.
        byte[] first = (byte[]) o1;
        byte[] second = (byte[]) o2;
        int firstLength = first.length;
        int secondLength = second.length;
        // For example, {9} against {0, 0} takes the length branch and gives 1 - 2 = -1.
        if (firstLength == secondLength) {
            int index = 0;
            while (true) {
                if (index >= first.length) {
                    return 0;
                }
                // Bytes are compared as signed values: {0x7f} against {(byte) 0x80} gives 127 -
                // (-128) = 255, so the 0x80 array sorts first; {1, 2} against {1, 5} gives -3.
                if (first[index] != second[index]) {
                    firstValue = first[index];
                    secondValue = second[index];
                    break;
                }
                index++;
            }
        } else {
            firstValue = first.length;
            secondValue = second.length;
            return firstValue - secondValue;
        }
        return firstValue - secondValue;
    }
}
