/*
 * Wraps an array as a function that returns a new iterator over it on each call.
 */
package unnamed

internal class ArrayIteratorFactory<T>(private val array: Array<T>) : Function0<Iterator<T>> {
    override operator fun invoke(): Iterator<T> {
        return array.iterator()
    }
}
