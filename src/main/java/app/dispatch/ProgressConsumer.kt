package app.dispatch

import app.exercise.ui.MyDoActionFragment

/**
 * Counts the repetitions of a counted action on the exercise page ([kind] 2) from the position
 * codes of its video: 0, the video started over (one repetition done); 2, the video passed its
 * half (one side done, a repetition of an exercise that alternates sides). The first count starts
 * the button's progress; the count after the last repetition ends the action (the page counts by
 * the video, so nothing else ends it), as the other version of this page does.
 */
class ProgressConsumer(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(code: Any?) {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded || fragment.currentState != fragment.statePlaying) return
        val alternates = fragment.sharedData.getCurrExercise(false).alternation
        val counted = code == 0 || (alternates && code == 2)
        if (!counted) return
        fragment.savedProgress = fragment.savedProgress + 1
        fragment.sharedData.progress = fragment.savedProgress
        if (fragment.savedProgress == 1 && !fragment.btnProgressLayout.isRunning) {
            fragment.btnProgressLayout.start()
        }
        if (fragment.savedProgress >= fragment.sharedData.currAction.time + 1) {
            fragment.stopProgress()
            fragment.onActionFinished()
        } else {
            fragment.updateProgress()
        }
    }
}
