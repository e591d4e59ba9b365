package app.exercise.ui

import app.base2.BaseFragment as BaseWorkoutFragment
import app.dispatch.DebugSupplier

abstract class BaseSheetFragment : BaseWorkoutFragment() {

    var loaded = false

    init {
        // The lazy value is created but not kept
        lazy(DebugSupplier(this, 3))
    }

    override fun onInitData() {
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
