package app.settings

import androidx.lifecycle.data.vo.ActionFrames
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.locale.ExerciseVo
import app.provider.Logger2
import app.util2.CodeLabelHelper
import appcontext.AppContextHolder
import app.provider.WorkoutDataProvider
import kotlin.random.Random

/**
 * State of a running workout shared by the player screens and the speakers: the workout, its
 * list of actions, the index of the current one and the coach tip picked for it. A `next` flag
 * of true asks for the action after the current one.
 */
class CountdownSettings private constructor(provider: Logger2) {

    val workoutVo: WorkoutVo = provider.workoutVo()

    /** The actions of the workout, in order. */
    @JvmField
    val actions: ArrayList<ActionListVo> = ArrayList(workoutVo.dataList)

    /** The same as [actions]. */
    val exercises: List<ActionListVo>
        get() = actions

    /** Index of the current action in [actions]. */
    var currentIndex: Int = 0
        set(value) {
            field = value.coerceIn(0, maxOf(actions.size - 1, 0))
        }

    /** The coach tip spoken after the current action has been announced, or null. */
    @JvmField
    var followUpText: String? = null

    /** Forgets the tip of the previous action. */
    fun reset() {
        followUpText = null
    }

    /** Index of the current action (the name the rest page uses). */
    val currIndex: Int
        get() = currentIndex

    /** The actions of the workout (the name the workout pages use). */
    val actionList: ArrayList<ActionListVo>
        get() = actions

    /** The current action (the name the rest page uses); there must be one. */
    val currAction: ActionListVo
        get() = actions[currentIndex]

    /** The same as [getExercise] (the name the rest page uses); an empty exercise when unknown. */
    fun getCurrExercise(next: Boolean): ExerciseVo = getExercise(next) ?: ExerciseVo()

    /** The current action (the name the older exercise page uses). */
    fun getCurrActionVo(): ActionListVo = currAction

    /** The current exercise (the name the older exercise page uses); an empty one when unknown. */
    @JvmName("currentExerciseOfPage")
    fun getExercise(): ExerciseVo = getCurrExercise(false)

    /** The same as [getExercise] (the name the older exercise page uses). */
    val currExercise: ExerciseVo
        get() = getCurrExercise(false)

    /** The tip said after the current action was announced (see [followUpText]). */
    val tipText: String?
        get() = followUpText

    /** The current action is done for a time (see [isTimedExercise]). */
    fun isCountByTime(): Boolean = isTimedExercise()

    /** Picks the current action's tip (see [prepare]). */
    fun initData() = prepare()

    /** Records the seconds spent on the workout so far (see [setTotalTime]). */
    fun recordTime(seconds: Int) = setTotalTime(seconds)

    /** Seconds spent on the workout so far (the name the older exercise page uses). */
    val timeRecords: Int
        get() = totalTime

    /** Seconds of rest so far (the name the older exercise page uses). */
    val restRecords: Int
        get() = restTime

    /** Records the seconds of rest so far (see [setRestTime]). */
    fun setRestRecords(seconds: Int) = setRestTime(seconds)

    /** Seconds done of the current timed action. */
    var progress: Int = 0

    /** Seconds spent exercising and resting so far in this workout. */
    @JvmField
    var totalTime: Int = 0

    @JvmField
    var restTime: Int = 0

    /** Seconds spent on the actions so far (without rests). */
    @JvmField
    var exerciseTime: Int = 0

    fun setTotalTime(seconds: Int) {
        totalTime = seconds
    }

    fun setRestTime(seconds: Int) {
        restTime = seconds
    }

    /** Sets the state up for the current action (the same as [prepare]). */
    fun init() = prepare()

    /** Picks, among the current exercise's tips that have a voice (type below 10), the one to speak. */
    fun prepare() {
        reset()
        val tips = currentExercise()?.tipList ?: return
        val voiced = tips.filter { it.type < 10 && it.tips.isNotEmpty() }
        if (voiced.isNotEmpty()) {
            followUpText = voiced[Random.nextInt(voiced.size)].tips
        }
    }

    /** The current action, or the next one when [next] is set (null past the end). */
    fun getStep(next: Boolean): ActionListVo? {
        val index = if (next) currentIndex + 1 else currentIndex
        return actions.getOrNull(index)
    }

    /** The same as [getStep]. */
    fun getAction(next: Boolean): ActionListVo? = getStep(next)

    /** The current action; there must be one. */
    val currentAction: ActionListVo
        get() = actions[currentIndex]

    /** The animation frames of the current action, or of the next one when [next] is set (none when unknown). */
    fun getActionFrames(next: Boolean): ActionFrames {
        val step = getStep(next) ?: return ActionFrames(emptyList())
        return workoutVo.actionFramesMap[step.actionId] ?: ActionFrames(emptyList())
    }

    /** Id of the exercise of the current action, or -1. */
    val currentActionId: Int
        get() = getStep(false)?.actionId ?: -1

    /** The exercise of the current action, or of the next one when [next] is set. */
    fun getExercise(next: Boolean): ExerciseVo? {
        val step = getStep(next) ?: return null
        return workoutVo.exerciseVoMap[step.actionId]
    }

    /** The workout being run: its id and its name. */
    fun getWorkoutInfo(): WorkoutInfo =
        WorkoutInfo(workoutVo.workoutId, CodeLabelHelper.getLabelForCode(AppContextHolder.get(), workoutVo.workoutId))

    class WorkoutInfo(val id: Long, val name: String)

    /** The same as [getExercise]. */
    fun getCurrentExercise(next: Boolean): ExerciseVo? = getExercise(next)

    /** The exercise of the current action; an empty exercise when unknown. */
    fun currentExercise(): ExerciseVo = currentExercise

    /** The same as [currentExercise] (the call the older rest page makes). */
    @JvmName("currentExerciseOrEmpty")
    fun getCurrentExercise(): ExerciseVo = currentExercise

    /** The exercise of the current action; an empty exercise when unknown. */
    val currentExercise: ExerciseVo
        get() = getExercise(false) ?: ExerciseVo()

    /** [currentExercise], [currentAction] and [currentIndex] under the names other screens use. */
    val exercise: ExerciseVo
        get() = currentExercise

    val action: ActionListVo
        get() = currentAction

    val index: Int
        get() = currentIndex

    val workout: WorkoutVo
        get() = workoutVo

    /** Calories of the whole workout (see WorkoutCalories). */
    val calories: Double
        get() = app.util2.WorkoutCalories.calculateCalories(workoutVo)

    val currActionListVo: ActionListVo
        get() = currentAction

    /** The coach tips of the current exercise. */
    val currTipsEqui: List<app.locale.CoachTip>
        get() = currentExercise.tips

    /** The tip picked by [prepare] to be spoken for the current action, if any. */
    val currTips: List<String>
        get() = listOfNotNull(followUpText)

    /** True when the current action counts seconds (its time is spoken with a unit). */
    fun hasNotice(): Boolean = getStep(false)?.unit == UNIT_SECONDS

    /** The same as [hasNotice]: the current action is done for a time, not a count. */
    fun isTimedExercise(): Boolean = hasNotice()

    init {
        // the saved progress is a percentage of the actions done, rounded down when it was saved
        // (WorkoutProgressSp.saveDayProgress: 3 of 7 -> 42), so it is rounded back to the count
        val size = actions.size
        val progress = provider.progress().coerceIn(0, 100)
        currentIndex = if (size == 0) 0 else Math.round(size * progress / 100.0).toInt()
        prepare()
    }

    companion object {
        const val UNIT_SECONDS = "s"

        @JvmStatic
        fun create(provider: Logger2): CountdownSettings = CountdownSettings(provider)

        /** The running workout of [provider]'s workout, or null when it has none. */
        @JvmStatic
        fun create(provider: WorkoutDataProvider): CountdownSettings? {
            val workout = provider.getWorkoutVo() ?: return null
            return CountdownSettings(object : Logger2() {
                override fun workoutVo(): WorkoutVo = workout

                override fun progress(): Int = provider.getProgress()
            })
        }

        /** The running workout of [provider]'s workout ([context] is not needed); it must have one. */
        @JvmStatic
        fun create(context: android.content.Context?, provider: WorkoutDataProvider): CountdownSettings =
            create(provider) ?: throw IllegalStateException("no workout")

        @JvmStatic
        fun getInstance(provider: Logger2): CountdownSettings = CountdownSettings(provider)
    }
}
