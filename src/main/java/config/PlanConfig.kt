package config

/** The plans whose level can be adjusted after a workout (the first and the third plan). */
object PlanConfig {
    @JvmStatic
    val adjustablePlanIds: List<Long> = listOf(100001L, 100003L)

    /** The same as [adjustablePlanIds]. */
    @JvmStatic
    val ids: List<Long> get() = adjustablePlanIds
}
