/*
 * Ignores its Int argument and always throws IndexOutOfBoundsException naming the index captured
 * at construction.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ThrowIndexOutOfBounds(private val index: Int) : Lambda<Nothing>(1), Function1<Int, Nothing> {
    override fun invoke(it: Int): Nothing {
        throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
    }
}
