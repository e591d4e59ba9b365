package app.dispatch

import actionedit.ReplaceExerciseVM
import kotlinx.coroutines.flow.distinctUntilChanged

/** Supplies a flow of its [target], chosen by [kind]. */
class FlowSupplier(val target: Any?, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The replace screen's search text, once per change
        6 -> ReplaceExerciseVM.MappedFlow((target as ReplaceExerciseVM).uiState).distinctUntilChanged()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
