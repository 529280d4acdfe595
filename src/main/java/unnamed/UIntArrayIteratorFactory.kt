/*
 * A zero-argument function that returns the captured UIntArray's iterator each time it is invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UIntArrayIteratorFactory(private val thisWithIndex: UIntArray) : Lambda<Iterator<UInt>>(0), Function0<Iterator<UInt>> {
    override fun invoke(): Iterator<UInt> = thisWithIndex.iterator()
}
