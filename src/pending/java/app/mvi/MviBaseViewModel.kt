package app.mvi

import Bi.c_2
import Bi.k_2
import Ci.e_2
import Ci.q0_2
import Ci.r0_2
import actionedit.SearchState
import android.app.Application
import androidx.lifecycle.P_2

abstract class MviBaseViewModel<STATE, EFFECT, EVENT>(
    application: Application,
    val savedStateHandle: P_2
) : AppViewModel(application) {

    /**
     * Both must be assigned before reduce runs, or lateinit access throws.
     */
    lateinit var uiState: q0_2<STATE>
    lateinit var mutableUiState: r0_2<STATE>

    val effectChannel: c_2<EFFECT> = k_2.a(-2, 6, null)

    val effects: e_2<EFFECT> = e_2(effectChannel)

    fun reduce(state: SearchState): STATE {
        // Loops until g returns true for the value read in that pass. Each retry rereads the
        // current value.
        do {
            val oldValue = mutableUiState.value
        } while (!mutableUiState.g(oldValue, state as STATE))

        // Mirrors the new state into the saved state handle.
        savedStateHandle.c().h(mutableUiState.value)
        return mutableUiState.value
    }

}
