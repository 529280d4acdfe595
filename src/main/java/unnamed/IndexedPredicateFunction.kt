/*
 * Adapts a predicate over an index and a value into a function over IndexedValue.
 */
package unnamed

import kotlin.collections.IndexedValue

internal class IndexedPredicateFunction<T>(val predicate: (index : Int,T) -> Boolean):Function1<IndexedValue<T>, Boolean>{
    override operator fun invoke(input: IndexedValue<T>): Boolean {
        return predicate(input.index, input.value)
    }
}
