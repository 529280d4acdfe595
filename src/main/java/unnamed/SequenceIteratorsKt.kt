package unnamed

import kotlin.jvm.internal.Intrinsics

// Checks both arguments for null, reporting the given parameter names, and iterates the sequence
fun checkedIterator(sequence: Sequence<*>?, sequenceName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    // The checks throw first on null, naming the parameter, so the !! never fails.
    return sequence!!.iterator()
}
