/*
 * A stage page with type 2 whose stage id comes from a lazily read ConfigSupplier. All display and
 * click handling is inherited.
 */
package app.workout.ui2

import app.dispatch.ConfigSupplier

class StageTwoFragment : StageIndexFragment() {

    /**
     * Stage id for this page, evaluated lazily from ConfigSupplier.
     */
    val stageIdLazy4 = lazy(ConfigSupplier(1))

    override fun getStageType(): Int {
        return 2
    }

    override fun getStageId(): Long {
        return (stageIdLazy4.value as Number).toLong()
    }

    companion object {
        const val INITIAL_VALUE = 0

    }
}
