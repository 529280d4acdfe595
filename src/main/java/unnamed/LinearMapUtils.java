/*
 * Rescales value as (value - start) / range + normalMin; for example, 5, 0, 10, 1 gives 1.5.
 */
package unnamed;

public abstract class LinearMapUtils {
    public static float map(float value, float start, float range, float normalMin) {
        return (value - start) / range + normalMin;
    }
}
