package app.settings

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.locale.CoachTip
import app.locale.ExerciseVo
import app.provider.Logger2
import kotlin.random.Random

/**
 * State of a running workout shared by the player screens and the speakers: the workout, its
 * list of actions and the index of the current one. A `next` flag of true asks for the action
 * after the current one.
 */
class CountdownSettings private constructor(provider: Logger2) {

    val workoutVo: WorkoutVo = provider.workoutVo()

    /** The actions of the workout, in order. */
    val exercises: List<ActionListVo>
        get() = workoutVo.dataList

    /** Index of the current action in [exercises]. */
    var currentIndex: Int = 0
        set(value) {
            field = value.coerceIn(0, maxOf(exercises.size - 1, 0))
        }

    /** Coach tips of the current exercise that have a recorded voice (type below 10). */
    @JvmField
    var actions: ArrayList<CoachTip> = ArrayList()

    /** The tip spoken after the action has been announced, or null when it has none. */
    @JvmField
    var followUpText: String? = null

    /** Forgets the tips of the previous action. */
    fun reset() {
        actions = ArrayList()
        followUpText = null
    }

    /** Loads the tips of the current action and picks the one to speak after its name. */
    fun prepare() {
        reset()
        val tips = currentExercise()?.tipList ?: return
        for (tip in tips) {
            if (tip.type < 10 && !tip.tips.isNullOrEmpty()) {
                actions.add(tip)
            }
        }
        if (actions.isNotEmpty()) {
            followUpText = actions[Random.nextInt(actions.size)].tips
        }
    }

    /** The current action, or the next one when [next] is set (null past the end). */
    fun getStep(next: Boolean): ActionListVo? {
        val index = if (next) currentIndex + 1 else currentIndex
        return exercises.getOrNull(index)
    }

    /** The same as [getStep]. */
    fun getAction(next: Boolean): ActionListVo? = getStep(next)

    /** The current action. */
    val currentAction: ActionListVo?
        get() = getStep(false)

    /** Id of the exercise of the current action, or -1. */
    val currentActionId: Int
        get() = getStep(false)?.actionId ?: -1

    /** The exercise of the current action, or of the next one when [next] is set. */
    fun getExercise(next: Boolean): ExerciseVo? {
        val step = getStep(next) ?: return null
        return workoutVo.exerciseVoMap[step.actionId]
    }

    /** The same as [getExercise]. */
    fun getCurrentExercise(next: Boolean): ExerciseVo? = getExercise(next)

    /** The exercise of the current action. */
    fun currentExercise(): ExerciseVo? = getExercise(false)

    /** True when the current action counts seconds (its time is spoken with a unit). */
    fun hasNotice(): Boolean = getStep(false)?.unit == UNIT_SECONDS

    /** The same as [hasNotice]: the current action is done for a time, not a count. */
    fun isTimedExercise(): Boolean = hasNotice()

    init {
        // the saved progress is a percentage of the actions done
        val size = exercises.size
        val progress = provider.progress().coerceIn(0, 100)
        currentIndex = if (size == 0) 0 else size * progress / 100
        prepare()
    }

    companion object {
        const val UNIT_SECONDS = "s"

        @JvmStatic
        fun create(provider: Logger2): CountdownSettings = CountdownSettings(provider)

        @JvmStatic
        fun getInstance(provider: Logger2): CountdownSettings = CountdownSettings(provider)
    }
}
