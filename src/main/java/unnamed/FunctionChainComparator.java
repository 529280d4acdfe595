/*
 * Comparator with two modes chosen by the constructor. Mode 0 compares int arrays by element 0
 * alone, and mode 1 hands both objects and the selector array to Comparisons.compareValuesBy.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public class FunctionChainComparator implements Comparator {
    public final int mode;

    public final Object payload;

    public FunctionChainComparator(Function1[] function1s) {
        this.mode = 1;
        this.payload = function1s;
    }

    public FunctionChainComparator(FunctionHolder functionHolder) {
        this.mode = 0;
        this.payload = functionHolder;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (mode) {
            // For example, {3, 9} against {7, 1} returns 3 - 7 = -4, so the first sorts earlier.
            case 0: {
                // Orders int arrays by their first element
                return (((int[]) o)[0] - ((int[]) o2)[0]);
            }
            default: {
                final Function1[] selectors = (Function1[]) payload;
                return Comparisons.compareValuesBy(o, o2, selectors);
            }
        }
    }
}
