package app.sdk.events

/**
 * State of the Facebook codeless-events session check that the copied shake handler starts
 * (the library keeps its own copy of this flag privately): true while one check runs.
 */
object SessionStarter {
    @JvmField
    @Volatile
    var started: Boolean = false
}
