package exerciseevents

/** Posted when the user chose to go on with the workout from the exit page. */
class ContinueExerciseEvent
