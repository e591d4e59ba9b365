/*
 * A stage page with type 0 whose stage id comes from a lazily read DaySource. All display and
 * click handling is inherited.
 */
package app.workout.ui2

import app.dispatch.DaySource

class StageZeroFragment : StageIndexFragment() {

    /**
     * Stage id for this page, evaluated lazily from DaySource.
     */
    val stageIdLazy2 = lazy(DaySource(2))

    override fun getStageType(): Int {
        return 0
    }

    override fun getStageId(): Long {
        return (stageIdLazy2.value as Number).toLong()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
