package app.workout.adjust

/**
 * Direction of a plan adjustment. The int value travels in intents (exit screen result 301,
 * AdjustPreviewActivity.EXTRA_ADJUST_TYPE) and is read back with fromValue.
 * INCREASE makes the day harder (the user found it easy), DECREASE makes it easier (the user
 * found it too hard or could not finish it); NORMAL asks for no change.
 */
enum class AdjustType(@JvmField val value: Int) {
    NORMAL(0),
    INCREASE(1),
    DECREASE(2);

    /** The value as put into a result intent. */
    val key: Int
        get() = value

    companion object {
        /** No change: the value an intent without an adjust type stands for. */
        @JvmField
        val DEFAULT: AdjustType = NORMAL

        /** The value the exit screen returns when the user simply stops: no change. */
        @JvmField
        val current: AdjustType = NORMAL

        /** The exit screen's "try again" answer: the day was too hard, make it easier. */
        @JvmField
        val TYPE_SET: AdjustType = DECREASE

        /** Workout not finished / too hard: adjust down. */
        @JvmField
        val FAILED: AdjustType = DECREASE

        @JvmField
        val EASIER: AdjustType = DECREASE

        @JvmField
        val HARDER: AdjustType = INCREASE

        @JvmStatic
        fun fromValue(value: Int): AdjustType =
            entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
