package ralrerio.dumbbellapp.homeworkout.feature.streak

/** One-off effects of [StreakViewModel] that DayStreakActivity acts on. */
abstract class StreakEffect {
    /** Close the screen. */
    object Close : StreakEffect()

    /** Open the workout [workoutId] (a plan id) at day [workoutInfo]. */
    data class OpenWorkout(val workoutId: Long, val workoutInfo: Int) : StreakEffect()

    /** Go to the main screen. */
    object GoHome : StreakEffect()

    companion object {
        /** The main button in its close state: same effect as [Close]. */
        val HandleAction: StreakEffect
            get() = Close
    }
}
