package app.dispatch

import app.workout.ui2.StageIndexFragment
import ralrerio.dumbbellapp.homeworkout.ui.adapter.StageRecyclerAdapter

/** The list of the 30 days of a stage page's plan ([kind] 5). */
class RefreshSource(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val fragment = target as StageIndexFragment
        return StageRecyclerAdapter((0 until 30).toList(), fragment.getStageId())
    }
}
