package provider

/** The process-wide provider of the instruction screens' workout data. */
class WorkoutDataProvider private constructor() {
    companion object {
        private val instance = WorkoutDataProvider()

        @JvmStatic
        fun getInstance(): WorkoutDataProvider = instance
    }
}
