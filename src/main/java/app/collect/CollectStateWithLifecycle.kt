/*
 * Copies each value of a Flow into a Compose produce-state scope, but only while the lifecycle is
 * at least minActiveState, restarting collection each time it comes back to that state.
 */
package app.collect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import androidx.compose.runtime.ProduceStateScope as ValueScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

suspend fun <T> collectStateWithLifecycle(lifecycle: Lifecycle, minActiveState: Lifecycle.State, emiter: CoroutineContext,
                                  state: Flow<T>, stateFlow: ValueScope<T?>) {
    // repeatOnLifecycle cancels this block when the lifecycle falls below minActiveState and runs
    // it again on return, so collection starts over from the flow's beginning each time.
    lifecycle.repeatOnLifecycle(minActiveState) {
        if (emiter == EmptyCoroutineContext) {
            state.collect(object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    stateFlow.value = value
                }
            })
        } else {
            // With a non-empty context, both collecting and the writes to stateFlow.value run in
            // that context; otherwise they run in the caller's context.
            withContext(emiter) {
                state.collect(object : FlowCollector<T> {
                    override suspend fun emit(value: T) {
                        stateFlow.value = value
                    }
                })
            }
        }
    }
}
