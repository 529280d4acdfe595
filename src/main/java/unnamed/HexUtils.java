/*
 * Appends the hex form of i and then str to sb; for example, 255 becomes "ff", and negative values
 * appear as unsigned two's complement.
 */
package unnamed;

public abstract class HexUtils {
    public static void appendHex(int i, StringBuilder sb, String str) {
        sb.append(Integer.toHexString(i));
        sb.append(str);
    }
}
