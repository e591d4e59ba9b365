package jalrazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base of the MVI view models of the Compose screens: holds the screen state [S] (mirrored into the
 * SavedStateHandle under [StateKeys.STATE_KEY]) and a stream of one-off effects [F]; the screen sends
 * events [E] to the subclass.
 */
abstract class MviViewModel<S, E, F>(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /** The state flow to start from (e.g. restored from [savedStateHandle]); made on first use. */
    protected abstract fun createStateFlow(): MutableStateFlow<S>

    private val mutableState: MutableStateFlow<S> by lazy { createStateFlow() }

    /** The current state and its flow. */
    val uiState: MviStateHolder<S> by lazy { MviStateHolder(mutableState) }

    /** The same holder as [uiState]. */
    val stateHolder: MviStateHolder<S>
        get() = uiState

    /** The state flow that the screen collects. */
    val state: StateFlow<S>
        get() = uiState.stateFlow

    private val effectFlow = MutableSharedFlow<F>(extraBufferCapacity = 16)

    /** One-off effects (navigation, closing) for the screen to act on. */
    val effects: SharedFlow<F> = effectFlow.asSharedFlow()

    /** Applies [reducer] to the current state and saves the result. */
    fun updateState(reducer: (S) -> S) {
        mutableState.update(reducer)
        savedStateHandle[StateKeys.STATE_KEY] = mutableState.value
    }

    /** Sends [effect] to the screen. */
    fun sendEffect(effect: F) {
        viewModelScope.launch { effectFlow.emit(effect) }
    }
}
