package app.ui.compose

/** State of one day cell in the streak week row (screen and home-screen widget). */
enum class WidgetDayState {
    COMPLETED,
    CURRENT,
    INACTIVE;

    companion object {
        /** A day with a workout. */
        @JvmField val DONE = COMPLETED
        @JvmField val WORKED_DAY = COMPLETED
        /** Today, no workout yet. */
        @JvmField val TODAY = CURRENT
        /** A day without a workout. */
        @JvmField val NONE = INACTIVE
    }
}
