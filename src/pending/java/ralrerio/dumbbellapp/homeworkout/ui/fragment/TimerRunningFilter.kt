package ralrerio.dumbbellapp.homeworkout.ui.fragment

import io.reactivex.functions.Predicate
import workout.base.action.timer.ActionTimer

/**
 * The emitted value is ignored; items pass only while the shared ActionTimer runs.
 */
object TimerRunningFilter : Predicate<Long> {

    override fun test(t: Long): Boolean {
        return ActionTimer.getInstance().isRunning
    }
}
