package lib.base.process.status

/**
 * Which page of a running workout is on screen: [READY] (the get-ready countdown), [EXERCISE]
 * (an exercise) or [REST] (the rest between two exercises); [NONE] while no workout runs. The
 * process pages set it when they start; the info page reads it for its events.
 */
object ProcessStatus {
    const val NONE = -1
    const val READY = 0
    const val EXERCISE = 1
    const val REST = 2

    @JvmStatic
    var current: Int = NONE
}
