package app.dispatch

import androidx.compose.runtime.MutableState
import app.debugmenu.DebugPrefs

/** Click of a debug-menu row; [kind] 1: flips the splash-ad error switch shown by [target] and keeps it in [DebugPrefs]. */
class AdapterInitializer(@JvmField val target: Any, @JvmField val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> {
                val state = target as MutableState<Boolean>
                state.value = !state.value
                DebugPrefs.splashAdError = state.value
            }
        }
    }
}
