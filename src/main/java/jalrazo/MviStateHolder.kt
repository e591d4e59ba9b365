package jalrazo

import kotlinx.coroutines.flow.StateFlow

/** Read access to an MVI screen state: its flow and its current value. */
class MviStateHolder<S>(val stateFlow: StateFlow<S>) {

    /** The same flow as [stateFlow]. */
    val state: StateFlow<S>
        get() = stateFlow

    val value: S
        get() = stateFlow.value
}
