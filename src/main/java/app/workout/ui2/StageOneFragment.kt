/*
 * A stage page with type 1 whose stage id comes from a lazily read ValueSupplier2. All display and
 * click handling is inherited.
 */
package app.workout.ui2

import app.dispatch.ValueSupplier2

class StageOneFragment : StageIndexFragment() {

    /**
     * Stage id for this page, taken from its own supplier on first read.
     */
    val stageIdLazy3 = lazy(ValueSupplier2(3))

    override fun getStageType(): Int {
        return 1
    }

    override fun getStageId(): Long {
        return (stageIdLazy3.value as Number).toLong()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
