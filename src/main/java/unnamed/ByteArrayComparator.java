package unnamed;

import java.util.Comparator;

/* Orders byte arrays by length first, then by the first differing signed byte. */
public final class ByteArrayComparator implements Comparator {
    public static final ByteArrayComparator instance = new ByteArrayComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i;
        int i2;
        byte[] first = (byte[]) obj;
        byte[] second = (byte[]) obj2;
        int length = first.length;
        int length2 = second.length;
        if (length == length2) {
            int i4 = 0;
            while (true) {
                if (i4 >= first.length) {
                    return 0;
                }
                // Bytes are signed, so 0x80 (-128) sorts before 0x00. Differences range from -255
                // to 255.
                if (first[i4] != second[i4]) {
                    i2 = first[i4];
                    i = second[i4];
                    break;
                }
                i4++;
            }
        } else {
            // A shorter array sorts first whatever its contents. Subtracting two non-negative
            // lengths cannot overflow.
            i2 = first.length;
            i = second.length;
            return i2 - i;
        }
        return i2 - i;
    }
}
