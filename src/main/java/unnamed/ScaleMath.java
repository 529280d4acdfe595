/*
 * Multiplies value by scale, divides with truncation by divisor, then adds offset.
 */
package unnamed;

public abstract class ScaleMath
{
    public static int scaleAndOffset(int value, int scale, int divisor, int offset)
    {
        return offset + (value * scale / divisor);
    }
}
