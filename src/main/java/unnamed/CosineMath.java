/*
 * Returns currentX minus second times the cosine of first, in radians.
 */
package unnamed;

public abstract class CosineMath {

    public static double subtractCosineProduct(double first, double second, double currentX) {
        return currentX - (second * Math.cos(first));
    }
}
