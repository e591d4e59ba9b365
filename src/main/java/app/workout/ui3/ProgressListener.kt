package app.workout.ui3

/** Download progress of one exercise resource, in percent (0..100). */
typealias ProgressListener = (Int) -> Unit
