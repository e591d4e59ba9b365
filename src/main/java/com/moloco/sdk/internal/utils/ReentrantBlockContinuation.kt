package com.moloco.sdk.internal.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Body of CoroutineUtils.withReentrantLock once the reentrancy key is in the context: takes the
 * lock, runs the suspending block under it and releases the lock, returning the block's result.
 */
class ReentrantBlockContinuation(
    private val lock: Mutex,
    private val block: Function1<*, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend () -> Any?
        val locked: suspend () -> Any? = { lock.withLock { body() } }
        return locked.startCoroutineUninterceptedOrReturn(continuation)
    }
}
