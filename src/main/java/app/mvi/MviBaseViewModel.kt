/*
 * Base view model that keeps UI state in a StateFlow, mirrors it into SavedStateHandle under
 * "state", and exposes one-off effects through a buffered channel read as a Flow.
 */
package app.mvi

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import actionedit.SearchState
import android.app.Application
import androidx.lifecycle.SavedStateHandle

abstract class MviBaseViewModel<STATE, EFFECT, EVENT>(
    application: Application,
    val savedStateHandle: SavedStateHandle
) : AppViewModel(application) {

    /**
     * Both must be assigned by the subclass before use. Until then, any access throws.
     */
    lateinit var uiState: StateFlow<STATE>
    lateinit var mutableUiState: MutableStateFlow<STATE>

    /**
     * Senders suspend once the buffer fills.
     */
    val effectChannel: Channel<EFFECT> = Channel(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each effect to only one collector.
     */
    val effects: Flow<EFFECT> = effectChannel.receiveAsFlow()

    /**
     * The cast is unchecked. The loop retries until compareAndSet succeeds, which stores state
     * whatever the old value was.
     */
    fun reduce(state: SearchState): STATE {
        do {
            val oldValue = mutableUiState.value
        } while (!mutableUiState.compareAndSet(oldValue, state as STATE))

        // Mirrors the new state into the saved state handle.
        savedStateHandle["state"] = mutableUiState.value
        // Reads the value again, so a write made in between is what gets returned.
        return mutableUiState.value
    }

}
