/*
 * Exposes a mask and a value as two int getters.
 */
package unnamed;

public interface MaskValue {
    public abstract int getMask();

    public abstract int getValue();
}
