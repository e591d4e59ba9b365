package lambdas

import app.dispatch.MultiCaseSupplier

/** The mode a screen was started with: MultiCaseSupplier's [mode] read as an Int. */
class AdjustModeSupplier(target: Any?, mode: Int) : () -> Int {
    private val dispatcher = MultiCaseSupplier(target, mode)

    override fun invoke(): Int = dispatcher.invoke() as Int
}
