/*
 * Reads the char at index and returns transform's result for it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class CharSequenceKt {
    public static Object mapCharAt(CharSequence sequence, int index, Function1 transform) {
        return transform.invoke(sequence.charAt(index));
    }
}
