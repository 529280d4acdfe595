/*
 * Wraps a ULongArray as a function that returns a new iterator on each call.
 */
package unnamed

class ULongArrayIteratorFactory(private val array: ULongArray) : Function0<Iterator<ULong>> {
    override operator fun invoke(): Iterator<ULong> {
        return array.iterator()
    }
}
