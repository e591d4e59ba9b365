package ralrerio.dumbbellapp.homeworkout.feature.streak

/** What the day-streak screen asks of [StreakViewModel]. */
abstract class StreakEvent {
    /** Load the streak data again (on resume). */
    object Refresh : StreakEvent()

    /** The main button was tapped. */
    object Click : StreakEvent()

    /** Debug: show the next motivation text. */
    object DebugChange : StreakEvent()

    companion object {
        /** Same event as [Refresh]. */
        val Reload: StreakEvent
            get() = Refresh

        /** Same event as [Click]. */
        val Action: StreakEvent
            get() = Click
    }
}
