/*
 * Computes yOffset + amplitude·sin(angle). Example: π/2, 2, 1 gives 3.
 */
package unnamed;

public abstract class SineUtils {

    public static double evaluateSine(double radianAngle, double amplitude, double yOffset) {
        return yOffset + amplitude * Math.sin(radianAngle);
    }
}
