package events

/** Posted on the event bus when the files of a workout ([workoutId], -1 when unknown) finished downloading. */
class WorkoutDownloadEvent @JvmOverloads constructor(val workoutId: Long = -1L)
