package app.exercise.ui

import android.view.View
import exercise.BaseExerciseActivity

/** A tap on the exercise's name on the exercise page: shows the exercise's details. */
class ExerciseNameClickFunction(private val fragment: MyDoActionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.isAdded) {
            (fragment.activity as? BaseExerciseActivity)?.showInfoPage()
        }
    }
}
