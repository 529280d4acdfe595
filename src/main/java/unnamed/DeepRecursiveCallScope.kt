/*
 * Provides a DeepRecursiveScope that is also its own continuation. Neither callRecursive recurses
 * on the call stack. Each one stores the argument in value and the caller's continuation in
 * continuation, then suspends. The four mutable fields are the state that every step shares: block
 * is the body to run next, value is its argument, continuation is where its result goes, and
 * result is the last value delivered. resumeWith clears continuation and keeps the outcome in
 * result.
 */
package unnamed

import kotlin.DeepRecursiveFunction
import kotlin.DeepRecursiveScope
import kotlin.UNDEFINED_RESULT
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
class DeepRecursiveCallScope<T, R>(
    block: suspend DeepRecursiveScope<T, R>.(T) -> R,
    value: T
) : DeepRecursiveScope<T, R>(), Continuation<R> {

    var block: suspend DeepRecursiveScope<*, *>.(Any?) -> Any? =
        block as suspend DeepRecursiveScope<*, *>.(Any?) -> Any?
    var value: Any? = value
    var continuation: Continuation<Any?>? = this as Continuation<Any?>
    /**
     * Starts at the UNDEFINED_RESULT marker until resumeWith or the restoring continuation stores
     * a real outcome.
     */
    var result: Result<Any?> = UNDEFINED_RESULT

    override suspend fun <U, S> DeepRecursiveFunction<U, S>.callRecursive(value: U): S =
        suspendCoroutineUninterceptedOrReturn { uCont ->
            val newBlock = this@callRecursive.block as suspend DeepRecursiveScope<*, *>.(Any?) -> Any?
            val currentBlock = this@DeepRecursiveCallScope.block
            // A different DeepRecursiveFunction's block is being called. The scope switches block
            // to it and keeps the caller's block and continuation inside a wrapper continuation,
            // which puts both back and records the result once the other function finishes.
            if (newBlock != currentBlock) {
                this@DeepRecursiveCallScope.block = newBlock
                val cont = uCont as Continuation<Any?>
                // restores the calling block and continuation when the other function completes
                continuation = Continuation<Any?>(EmptyCoroutineContext) { resumed ->
                    this@DeepRecursiveCallScope.block = currentBlock
                    this@DeepRecursiveCallScope.continuation = cont
                    this@DeepRecursiveCallScope.result = resumed
                }
            } else {
                // Same block as the one running, so its result can resume the caller's
                // continuation directly with no wrapper.
                continuation = uCont as Continuation<Any?>
            }

            this@DeepRecursiveCallScope.value = value
            // Suspends the caller; value now holds the argument the next step of block will
            // receive.
            COROUTINE_SUSPENDED
        }

    override suspend fun callRecursive(value: T): R =
        suspendCoroutineUninterceptedOrReturn { uCont ->
            continuation = uCont as Continuation<Any?>
            this.value = value
            COROUTINE_SUSPENDED
        }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<@UnsafeVariance R>) {
        // Clearing continuation marks that no caller is left waiting; the outcome, success or
        // failure, stays in result.
        continuation = null
        this.result = result
    }
}
