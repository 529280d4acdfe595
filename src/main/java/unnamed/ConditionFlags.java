/*
 * Decides whether to apply: at least one of forced, condition or pending must be true, and enabled
 * must be true.
 */
package unnamed;

public class ConditionFlags {
    public boolean forced;

    public boolean enabled;

    public boolean pending;

    public final boolean shouldApply(boolean condition) {
        return (forced || condition || pending) && enabled;
    }
}
