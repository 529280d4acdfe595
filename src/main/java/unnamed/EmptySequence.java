/*
 * Kotlin sequence with no elements, shared through the EMPTY singleton and iterated with Kotlin's
 * shared empty iterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * A sequence that returns no values.
 */
public final class EmptySequence implements Sequence, DropTakeSequence {
    @NotNull
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    @NotNull
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public Sequence drop(int n) {
        // Dropping or taking any count from nothing still leaves nothing, so both methods return
        // the singleton instead of building a new sequence.
        return EMPTY;
    }

    @Override
    public Sequence take(int n) {
        return EMPTY;
    }
}
