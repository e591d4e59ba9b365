package app.exercise.base

import app.settings.CountdownSettings

/**
 * What the workout pages need from the activity that runs a workout: the state of the running
 * workout shared by its pages, and the step to the next page when a page's countdown ends.
 */
interface ExerciseHost {

    /** The running workout: its actions and the index of the current one. */
    val countdownSettings: CountdownSettings

    /** Shows the page that follows the current one. */
    fun toNextPage()
}
