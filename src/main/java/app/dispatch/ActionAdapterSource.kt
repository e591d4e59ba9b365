package app.dispatch

import app.workout.ui2.StageIndexFragment

/** The list adapter of a stage page's days ([kind] 7). */
class ActionAdapterSource(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = (target as StageIndexFragment).stageAdapter
}
