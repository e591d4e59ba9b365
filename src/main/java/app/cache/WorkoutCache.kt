package app.cache

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.locale.ExerciseVo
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

    // ---- the workout being edited (the edit screen keeps it here across recreation) ----

    /** The workout as edited so far; null before the edit screen loads it. */
    @JvmStatic
    var curWorkoutVo: WorkoutVo? = null

    /** The workout as edited on the edit screen (the same as [curWorkoutVo]). */
    var editedWorkout: WorkoutVo?
        get() = curWorkoutVo
        set(value) {
            curWorkoutVo = value
        }

    /** The actions before editing, and the times and ids the edited rows started from. */
    @JvmStatic
    var originalActions: List<ActionListVo>? = null

    @JvmStatic
    var editedTimes: List<Int>? = null

    @JvmStatic
    var editedActionIds: List<Int>? = null

    /** The action list after a replacement, and the exercise that came in. */
    @JvmStatic
    var replacedActions: List<ActionListVo>? = null

    @JvmStatic
    var replacementExercise: ExerciseVo? = null

    /** The action being replaced (the same as [currentAction]). */
    @JvmStatic
    var replacingAction: ActionListVo?
        get() = currentAction
        set(value) {
            currentAction = value
        }

    /** Position of the action being replaced, null for none (the same as [actionIndex]). */
    @JvmStatic
    var replacingPosition: Int?
        get() = actionIndex.takeIf { it >= 0 }
        set(value) {
            actionIndex = value ?: -1
        }

    // ---- the same replacement state under the names the replace-result callbacks use ----

    @JvmStatic
    var replacedAction: ActionListVo?
        get() = replacingAction
        set(value) {
            replacingAction = value
        }

    @JvmStatic
    var replacedPosition: Int?
        get() = replacingPosition
        set(value) {
            replacingPosition = value
        }

    @JvmStatic
    var replacedExtra: ExerciseVo?
        get() = replacementExercise
        set(value) {
            replacementExercise = value
        }

    @JvmStatic
    var currentWorkout: WorkoutVo?
        get() = curWorkoutVo
        set(value) {
            curWorkoutVo = value
        }

    // ---- the same under the names the replace screen reads ----

    /** The action the replace screen replaces (the same as [currentAction]). */
    @JvmStatic
    var actionListVo: ActionListVo?
        get() = currentAction
        set(value) {
            currentAction = value
        }

    /** Index of the action being replaced, -1 for none (the same as [actionIndex]). */
    @JvmStatic
    var replaceIndex: Int
        get() = actionIndex
        set(value) {
            actionIndex = value
        }

    // ---- the same under the names the instruction edit and replace screens read ----

    /**
     * The action picked for replacing on the instruction edit screen: the replace screen shows it
     * as the current action ([currentAction]) and changes it in place ([replacingAction]).
     */
    @JvmStatic
    var selectedAction: ActionListVo?
        get() = currentAction
        set(value) {
            currentAction = value
            replacingAction = value
        }

    /** Every action the instruction replace screen offers (the full exercise library). */
    @JvmStatic
    val workoutVo: WorkoutVo
        get() {
            if (app.support.CurrentWorkout.workout == null) {
                app.support.CurrentWorkout.workout = app.workout.data.WorkoutVoFactory.create()
            }
            return app.support.CurrentWorkout.workout!!
        }
}
