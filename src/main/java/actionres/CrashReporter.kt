package actionres

/**
 * Debug switch of the exercise-resource library: set at start when the debug environment is on
 * (AppInitializer); in debug mode the larger 720p video archives are downloaded.
 */
object CrashReporter {
    @JvmField
    var enabled: Boolean = false

    val debugMode: Boolean
        get() = enabled
}
