package lambdas

import app.dispatch.ThunkDispatcher2
import app.workout.adjust.AdjustType

/** The adjust type a screen was started with: ThunkDispatcher2's [mode] read as an AdjustType. */
class AdjustTypeSupplier(target: Any?, mode: Int) : () -> AdjustType {
    private val dispatcher = ThunkDispatcher2(target, mode)

    override fun invoke(): AdjustType = dispatcher.invoke() as AdjustType
}
