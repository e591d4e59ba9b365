package tasks

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity

/** Work the workout screen does a moment after it is set up ([kind] 3: lays its content out again inside the system bars). */
class DelayedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val activity = target as? ExerciseActivity ?: return
        if (activity.isFinishing) return
        if (kind == 3) {
            activity.adjustContentInsets()
        }
    }
}
