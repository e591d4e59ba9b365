package app.cache

import androidx.lifecycle.data.vo.ActionListVo
import app.support.WorkoutRepository

/**
 * Process-wide workout state: the workout repository the application creates at start, and the
 * action handed from a workout screen to the replace screen (the action being edited and its index).
 */
object WorkoutCache {

    @JvmStatic
    lateinit var repository: WorkoutRepository

    /** The action chosen for replacing, set before the replace screen opens. */
    @JvmStatic
    var currentAction: ActionListVo? = null

    @JvmStatic
    var actionIndex: Int = -1

    /** The action the replace screen edits: the one set as currentAction. */
    @JvmStatic
    var editingAction: ActionListVo?
        get() = currentAction
        set(value) {
            currentAction = value
        }
}
