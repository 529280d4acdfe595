/*
 * Linear remap: mapRange(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
 */
package unnamed;

public abstract class MathUtils {
    public static float mapRange(float value, float start, float scale, float offset) {
        return ((value - start) * scale) + offset;
    }
}
